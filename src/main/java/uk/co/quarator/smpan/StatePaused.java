/*
 * Paused playback: the pause timeout runs only while this state is current, seeks and rate changes
 * go straight to the decoder without resuming, and end, error and failover hand over to other
 * states or actions.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * Playback paused; after the pause timeout the player stops.
 */
public final class StatePaused extends BaseState {

    StatePaused(PlayerController playerController, EventBus eventBus) {
        super(playerController, eventBus);
    }

    @Override
    public void becomeActive() {
        playerController.startPauseTimeout();
    }

    @Override
    public void resignActive() {
        // Cancelling on leave keeps the timeout from firing after playback has moved on to another
        // state.
        playerController.cancelPauseTimeout();
    }

    @Override
    public void playEvent() {
        resume();
    }

    @Override
    public void decoderEndedEvent() {
        new StateActionEnded(playerController, eventBus).invoke();
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        // Only the decoder position moves; the state stays paused.
        playerController.decoder().seekTo(mediaPosition.toMilliseconds());
    }

    @Override
    public void setPlaybackRate(Rate rate) {
        rate.applyTo(playerController.decoder());
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        reportPlaybackError(playbackError);
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // Failover keeps the paused status, so the next connection waits for play.
        playerController.FSM.transitionTo(new StateRetryingPaused(playerController, eventBus, mediaPosition));
    }
}
