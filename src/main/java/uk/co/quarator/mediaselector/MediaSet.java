/*
 * Wraps a media set name in its own type. No check is made on the string, and toString returns it
 * unchanged, null included.
 */
package uk.co.quarator.mediaselector;

/**
 * Name of a media set, the server-side profile that decides which media are offered.
 */
public final class MediaSet {
    private final String mediaSet;

    private MediaSet(String mediaSet) {
        this.mediaSet = mediaSet;
    }

    public static MediaSet fromString(String mediaSet) {
        return new MediaSet(mediaSet);
    }

    @Override
    public String toString() {
        return mediaSet;
    }
}
