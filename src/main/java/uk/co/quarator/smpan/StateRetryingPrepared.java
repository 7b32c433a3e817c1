/*
 * Failover connection loaded while paused: play resumes, pause moves to StatePaused without
 * touching the decoder, seeks move the decoder in place, and a further failover loads again in the
 * paused retry.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The connection taken over after a failover is loaded, waiting for play.
 */
public final class StateRetryingPrepared extends BaseState {

    StateRetryingPrepared(PlayerController playerController, EventBus eventBus) {
        super(playerController, eventBus);
    }

    @Override
    public void playEvent() {
        resume();
    }

    @Override
    public void pauseEvent() {
        // No decoder.pause() is needed, since StateRetryingPaused hands over without ever calling
        // play().
        playerController.FSM.transitionTo(new StatePaused(playerController, eventBus));
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        playerController.decoder().seekTo(mediaPosition.toMilliseconds());
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        reportPlaybackError(playbackError);
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        playerController.FSM.transitionTo(new StateRetryingPaused(playerController, eventBus, mediaPosition));
    }
}
