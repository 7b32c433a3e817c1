/*
 * Runs once the decoder is prepared for new content. It announces subtitle availability, attaches
 * the decoder, applies any pending seek and then the state machine's current rate. It then either
 * starts playback under autoplay or parks in the prepared state.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class StateActionCompletedPreparing {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateActionCompletedPreparing(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    public void invoke() {

        final Decoder decoder = playerController.decoder();

        eventBus.announce(decoder.getSubtitlesAvailability());
        playerController.canManagePlayer.attachPlayer(decoder);
        dispatchAnyPendingSeeks();
        // The rate is pushed to the decoder after any seek and before play, so autoplayed content
        // starts at the selected rate.
        playerController.FSM.getRate().applyTo(playerController.decoder());
        if (playerController.autoplay) {
            playerController.announceMediaProgress(playerController.getMediaProgress());
            playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
            decoder.play();
            eventBus.announce(new PlaybackCommencedEvent(decoder.getMediaProgress()));
        } else {
            playerController.FSM.transitionTo(new StatePrepared(playerController, eventBus));
        }
    }

    private void dispatchAnyPendingSeeks() {
        // UNKNOWN is matched by identity and skips the seek; any other position is sent to the
        // decoder in milliseconds.
        if (mediaPosition != MediaPosition.UNKNOWN) {
            playerController.decoder().seekTo(mediaPosition.toMilliseconds());
        }
    }
}
