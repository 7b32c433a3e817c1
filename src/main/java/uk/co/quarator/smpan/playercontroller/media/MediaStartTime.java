/*
 * Marks where a piece of media starts as a TimeStamp subtype with factory methods.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class MediaStartTime extends TimeStamp {

    /**
     * Unlike the sibling end and position types, this constructor is public.
     */
    public MediaStartTime(long milli) {
        super(milli);
    }

    public final static MediaStartTime fromMilliseconds(long milli) {
        return new MediaStartTime(milli);
    }

    public final static MediaStartTime fromSeconds(int seconds) {
        return fromMilliseconds(seconds * 1000);
    }

    /**
     * Copies the milliseconds into a new MediaStartTime, because TimeStamp.equals also requires
     * the same class.
     */
    public static MediaStartTime from(TimeStamp time) {
        return fromMilliseconds(time.toMilliseconds());
    }
}
