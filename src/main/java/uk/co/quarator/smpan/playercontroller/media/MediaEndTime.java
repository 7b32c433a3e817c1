/*
 * Marks the end of a piece of media as a TimeStamp subtype, built only through the static
 * factories.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class MediaEndTime extends TimeStamp {

    private MediaEndTime(long milli) {
        super(milli);
    }

    public final static MediaEndTime fromMilliseconds(long milli) {
        return new MediaEndTime(milli);
    }

    /**
     * seconds * 1000 is computed in int before widening, so values above 2,147,483 seconds wrap
     * around.
     */
    public final static MediaEndTime fromSeconds(int seconds) {
        return fromMilliseconds(seconds * 1000);
    }

    public static MediaEndTime from(TimeStamp time) {
        return fromMilliseconds(time.toMilliseconds());
    }
}
