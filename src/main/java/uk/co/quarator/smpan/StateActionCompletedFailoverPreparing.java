/*
 * Runs once the decoder is prepared after a failover. It announces subtitle availability, attaches
 * the decoder to the player manager and applies any pending seek. With autoplay it then starts
 * playback; otherwise it waits in a retrying-prepared state.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class StateActionCompletedFailoverPreparing {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateActionCompletedFailoverPreparing(PlayerController playerController, EventBus eventBus,
                                                 MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    public void invoke() {

        final Decoder decoder = playerController.decoder();

        eventBus.announce(decoder.getSubtitlesAvailability());
        playerController.canManagePlayer.attachPlayer(decoder);
        dispatchAnyPendingSeeks();
        if (playerController.autoplay) {
            playerController.announceMediaProgress(playerController.getMediaProgress());
            playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
            // The state machine is already in playing before play() is called, and the commenced
            // event then reports the decoder's progress from after play().
            decoder.play();
            eventBus.announce(new PlaybackCommencedEvent(decoder.getMediaProgress()));
        } else {
            playerController.FSM.transitionTo(new StateRetryingPrepared(playerController, eventBus));
        }
    }

    private void dispatchAnyPendingSeeks() {
        // UNKNOWN is compared by identity and means there is no pending seek, so the decoder keeps
        // its own starting position.
        if (mediaPosition != MediaPosition.UNKNOWN) {
            playerController.decoder().seekTo(mediaPosition.toMilliseconds());
        }
    }
}
