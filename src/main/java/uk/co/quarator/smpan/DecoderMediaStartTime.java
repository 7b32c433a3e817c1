/*
 * Typed timestamp for where the media starts; the private constructor forces creation through
 * fromMilliseconds, and the distinct type keeps it apart from playhead and end times.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * The decoder's start time, in milliseconds.
 */
public final class DecoderMediaStartTime extends TimeStamp {

    private DecoderMediaStartTime(long milliseconds) {
        super(milliseconds);
    }

    public static DecoderMediaStartTime fromMilliseconds(long milliseconds) {
        return new DecoderMediaStartTime(milliseconds);
    }
}
