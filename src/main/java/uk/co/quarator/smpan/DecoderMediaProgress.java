/*
 * Immutable snapshot of the decoder's timeline, built from three typed timestamps and unwrapped
 * back into plain milliseconds by its getters. For example, start 0, playhead 30000 and end 60000
 * describe media halfway through.
 */
package uk.co.quarator.smpan;

/**
 * Start, playhead and end of the decoder's media, plus whether a simulcast can be scrubbed.
 */
public final class DecoderMediaProgress {
    private final DecoderMediaStartTime startTime;
    private final DecoderMediaPlayhead playhead;
    private final DecoderMediaEndTime endTime;
    /**
     * Scrubbing here refers to simulcast media; nothing in this class sets or checks it apart from
     * storing it.
     */
    private final boolean isScrubbableSimulcast;

    public DecoderMediaProgress(DecoderMediaStartTime startTime, DecoderMediaPlayhead playhead,
                                DecoderMediaEndTime endTime, boolean isScrubbableSimulcast) {
        this.startTime = startTime;
        this.playhead = playhead;
        this.endTime = endTime;
        this.isScrubbableSimulcast = isScrubbableSimulcast;
    }

    public long getStartTimeInMilliseconds() {
        // Each getter unwraps through toMilliseconds, so a null timestamp given to the constructor
        // fails here, not at construction.
        return startTime.toMilliseconds();
    }

    public long getPositionInMilliseconds() {
        return playhead.toMilliseconds();
    }

    public long getEndTimeInMilliseconds() {
        return endTime.toMilliseconds();
    }

    public boolean isScrubbableSimulcast() {
        return isScrubbableSimulcast;
    }
}
