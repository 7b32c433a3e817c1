/*
 * Typed timestamp for the current playback position; the private constructor forces creation
 * through fromMilliseconds, and the distinct type keeps it apart from start and end times.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * The decoder's position time, in milliseconds.
 */
public final class DecoderMediaPlayhead extends TimeStamp {

    private DecoderMediaPlayhead(long milliseconds) {
        super(milliseconds);
    }

    public static DecoderMediaPlayhead fromMilliseconds(long milliseconds) {
        return new DecoderMediaPlayhead(milliseconds);
    }
}
