/*
 * Turns each decoder callback into one event on the FSM; an error is converted from a
 * DecoderPlaybackError to a PlaybackError that carries only its message.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.PlaybackError;

class FSMDecoderListener implements DecoderListener {
    private final FSM fsm;

    FSMDecoderListener(FSM fsm) {
        this.fsm = fsm;
    }

    @Override
    public final void decoderReady() {
        fsm.decoderReadyEvent();
    }

    @Override
    public final void decoderError(DecoderPlaybackError playbackError) {
        PlaybackError error = new PlaybackError(playbackError.message());
        fsm.decoderErrorEvent(error);
    }

    @Override
    public final void decoderBuffering() {
        fsm.bufferingEvent();
    }

    @Override
    public final void decoderEnded() {
        fsm.endedEvent();
    }

    public void decoderPlaybackRateChanged(float rate) {
        fsm.playbackRateChanged(rate);
    }
}
