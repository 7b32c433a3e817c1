/*
 * The active state while playback waits for data. When the decoder is ready it runs the
 * buffering-to-play action, and when the decoder reports the end it runs the ended action. A pause
 * pauses the decoder and moves to Paused, and a failover moves to Retrying. A seek or rate change
 * is applied to the decoder without leaving this state.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * Playback is waiting for data; it carries on once the decoder is ready again.
 */
public final class StateBuffering extends BaseState {

    StateBuffering(PlayerController playerController, EventBus eventBus) {
        super(playerController, eventBus);
    }

    @Override
    public void decoderReadyEvent() {
        // Buffering to playing is handled by a separate action object rather than a direct
        // transition.
        new StateActionBufferingToPlay(playerController, eventBus).invoke();
    }

    @Override
    public void pauseEvent() {
        // The decoder is paused before the transition, so it is already paused when Paused becomes
        // active.
        playerController.decoder().pause();
        playerController.FSM.transitionTo(new StatePaused(playerController, eventBus));
    }

    @Override
    public void decoderEndedEvent() {
        new StateActionEnded(playerController, eventBus).invoke();
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        // Stays in buffering; the decoder is expected to report ready again when data arrives at
        // the new position.
        playerController.decoder().seekTo(mediaPosition.toMilliseconds());
    }

    @Override
    public void setPlaybackRate(Rate rate) {
        // Applied at once; Rate skips a null decoder.
        rate.applyTo(playerController.decoder());
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        // Reported without changing state here.
        reportPlaybackError(playbackError);
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // The position is handed to the retrying state so playback can continue from there.
        playerController.FSM.transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }
}
