/*
 * Marks the current playback point as a TimeStamp subtype with factory methods and a shared zero
 * value.
 */
package uk.co.quarator.smpan.playercontroller.media;

public final class MediaPosition extends TimeStamp {

    private MediaPosition(long milliseconds) {
        super(milliseconds);
    }

    public static MediaPosition fromMilliseconds(long milliseconds) {
        return new MediaPosition(milliseconds);
    }

    public static MediaPosition from(TimeStamp time) {
        return fromMilliseconds(time.toMilliseconds());
    }

    /**
     * The multiply happens in int, so it overflows past 2,147,483 seconds.
     */
    public static MediaPosition fromSeconds(int seconds) {
        return fromMilliseconds(seconds * 1000);
    }

    /**
     * UNKNOWN is just position 0, so equals cannot tell it apart from a real zero position.
     */
    public final static MediaPosition UNKNOWN = fromMilliseconds(0L);

}
