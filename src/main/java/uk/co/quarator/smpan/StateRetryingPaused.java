/*
 * Failover connection loading while paused: position updates are recorded, play switches to the
 * non-paused retry with that position, and on readiness the decoder is attached, moved to the
 * position and left in StateRetryingPrepared without playing.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * After a failover while paused, the next connection is loading; once ready it waits for play.
 */
public final class StateRetryingPaused extends BaseState {
    private MediaPosition mediaPosition;

    StateRetryingPaused(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        super(playerController, eventBus);
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void decoderReadyEvent() {
        Decoder decoder = playerController.decoder();
        playerController.canManagePlayer.attachPlayer(decoder);
        // MediaPosition.UNKNOWN skips the seek, leaving the decoder where it loaded.
        if (mediaPosition != MediaPosition.UNKNOWN) {
            decoder.seekTo(mediaPosition.toMilliseconds());
        }
        // No play() call, so the content stays stopped until a play event arrives.
        playerController.FSM.transitionTo(new StateRetryingPrepared(playerController, eventBus));
    }

    @Override
    public void playEvent() {
        // The recorded position is carried over, so StateRetrying completes the failover at it.
        playerController.FSM.transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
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
        eventBus.announce(new PlaybackErrorHasOccurred(mediaPosition));
    }
}
