/*
 * Waits for the failover connection: seeks and further failovers overwrite the target position,
 * pause moves to the paused retry keeping it, and readiness completes the failover at that
 * position.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * After a failover, the next connection is loading, to carry on from the given position.
 */
public final class StateRetrying extends BaseState {
    /**
     * Last requested position; each seek or failover replaces it, e.g. a failover to 30 s then a
     * seek to 45 s completes at 45 s.
     */
    private MediaPosition mediaPosition;

    StateRetrying(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        super(playerController, eventBus);
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void decoderReadyEvent() {
        new StateActionCompletedFailoverPreparing(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public void pauseEvent() {
        playerController.FSM.transitionTo(new StateRetryingPaused(playerController, eventBus, mediaPosition));
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        // Only announced, with the pending position; no state change happens here.
        eventBus.announce(new PlaybackErrorHasOccurred(mediaPosition));
    }
}
