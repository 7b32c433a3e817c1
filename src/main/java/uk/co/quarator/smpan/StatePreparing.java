/*
 * Content still loading: play, pause and seek only record intent as the autoplay flag and a start
 * position, which are applied once the decoder is ready; errors are reported as initial-load
 * errors.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * New content is being resolved and loaded, to start at the given position.
 */
public final class StatePreparing extends BaseState {
    /**
     * Mutable so a seek during loading replaces the start position; the latest seek wins.
     */
    private MediaPosition mediaPosition;

    StatePreparing(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        super(playerController, eventBus);
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void decoderReadyEvent() {
        new StateActionCompletedPreparing(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public void playEvent() {
        new StateActionEnableAutoPlay(playerController, eventBus).invoke();
    }

    @Override
    public void pauseEvent() {
        // Only clears autoplay; loading carries on.
        playerController.autoplay = false;
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        // Reported with the pending position; the state does not change here.
        eventBus.announce(new InitialLoadError(playbackError.message(), mediaPosition));
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // The retry starts from the failover's position, not the one recorded here.
        playerController.FSM.transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }
}
