/*
 * Typed timestamp for where the media ends; the private constructor forces creation through
 * fromMilliseconds, and the distinct type stops an end time being passed where a start or playhead
 * is expected.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * The decoder's end time, in milliseconds.
 */
public final class DecoderMediaEndTime extends TimeStamp {

    private DecoderMediaEndTime(long milliseconds) {
        super(milliseconds);
    }

    public static DecoderMediaEndTime fromMilliseconds(long milliseconds) {
        return new DecoderMediaEndTime(milliseconds);
    }
}
