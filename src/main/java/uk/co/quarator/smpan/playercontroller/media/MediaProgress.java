/*
 * Bundles a start time, current position and end time with a scrubbable-simulcast flag into one
 * snapshot of playback progress. The getters expose each time either as a typed value or as raw
 * milliseconds or seconds. equals and hashCode let snapshots be compared, and zero gives an
 * all-zero starting snapshot.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class MediaProgress {
    private final MediaPosition mediaPosition;
    private final MediaEndTime mediaEndTime;
    private MediaStartTime mediaStartTime;
    private final boolean isScrubbableSimulcast;

    public MediaProgress(MediaStartTime mediaStartTime,
                         final MediaPosition mediaPosition,
                         MediaEndTime mediaEndTime,
                         boolean isScrubbableSimulcast) {
        this.mediaStartTime = mediaStartTime;
        this.mediaPosition = mediaPosition;
        this.mediaEndTime = mediaEndTime;
        this.isScrubbableSimulcast = isScrubbableSimulcast;
    }

    public MediaEndTime getEndTime() {
        return mediaEndTime;
    }

    public long getEndTimeInMilliseconds() {
        return mediaEndTime.toMilliseconds();
    }

    public MediaPosition getPosition() {
        return mediaPosition;
    }

    /**
     * Rounds to the nearest second, so 1500 ms reports 2.
     */
    public long getPositionInSeconds() {
        return mediaPosition.toSeconds();
    }

    public long getPositionInMilliseconds() {
        return mediaPosition.toMilliseconds();
    }

    public long getStartTimeInMilliseconds() {
        return mediaStartTime.toMilliseconds();
    }

    /**
     * Position and end time are null-checked before comparing, but the start time is dereferenced
     * directly, so equals expects it to be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof MediaProgress)) return false;

        MediaProgress that = (MediaProgress) o;

        if (mediaPosition != null ? !mediaPosition.equals(that.mediaPosition) : that.mediaPosition != null)
            return false;
        if (!mediaStartTime.equals(that.mediaStartTime)) return false;
        if (isScrubbableSimulcast != that.isScrubbableSimulcast()) return false;
        return !(mediaEndTime != null ? !mediaEndTime.equals(that.mediaEndTime) : that.mediaEndTime != null);
    }

    /**
     * Only position and end time are hashed. Snapshots that differ only in start time or flag
     * share a hash, which is still consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = mediaPosition != null ? mediaPosition.hashCode() : 0;
        result = 31 * result + (mediaEndTime != null ? mediaEndTime.hashCode() : 0);
        return result;
    }

    /**
     * For example, start 0, position 5000, end 60000, scrubbable gives "0/5000/60000 (Scrubbable
     * simulcast)".
     */
    @Override
    final public String toString() {
        return String.format("%d/%d/%d%s",
                mediaStartTime.toMilliseconds(),
                mediaPosition.toMilliseconds(),
                mediaEndTime.toMilliseconds(),
                isScrubbableSimulcast ? " (Scrubbable simulcast)" : "");
    }

    public MediaStartTime getStartTime() {
        return mediaStartTime;
    }

    public boolean isScrubbableSimulcast() {
        return isScrubbableSimulcast;
    }

    /**
     * All three times are built from one zero TimeStamp, and the flag is false.
     */
    public static MediaProgress zero() {
        TimeStamp zero = TimeStamp.fromMilliseconds(0);
        return new MediaProgress(
                MediaStartTime.from(zero),
                MediaPosition.from(zero),
                MediaEndTime.from(zero),
                false);
    }
}
