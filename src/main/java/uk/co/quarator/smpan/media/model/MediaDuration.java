/*
 * Media length in milliseconds, with a shared UNKNOWN sentinel of -1.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public class MediaDuration extends TimeStamp {

    public static final MediaDuration UNKNOWN = fromMilliseconds(-1);

    private MediaDuration(long milliseconds) {
        super(milliseconds);
    }

    public static MediaDuration fromMilliseconds(long milliseconds) {
        return new MediaDuration(milliseconds);
    }

    /**
     * Compares identity with UNKNOWN, so a new fromMilliseconds(-1) still reports known.
     */
    public boolean isKnown() {
        return this != UNKNOWN;
    }
}
