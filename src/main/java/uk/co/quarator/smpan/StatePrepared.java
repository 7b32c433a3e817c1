/*
 * Loaded content waiting for play: play turns on autoplay, switches to StatePlaying, starts the
 * decoder and announces that playback began with the decoder's progress. Seeks only move the
 * decoder.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * Content loaded without autoplay, waiting for play.
 */
public final class StatePrepared extends BaseState {

    StatePrepared(PlayerController playerController, EventBus eventBus) {
        super(playerController, eventBus);
    }

    @Override
    public void playEvent() {
        // The decoder is read once and used for both play() and the progress report.
        Decoder decoder = playerController.decoder();
        new StateActionEnableAutoPlay(playerController, eventBus).invoke();
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
        decoder.play();
        // Progress is read after play(), so it reflects the decoder once started.
        eventBus.announce(new PlaybackCommencedEvent(decoder.getMediaProgress()));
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
        // Failover before play uses the paused retry, so the next connection also waits for play.
        playerController.FSM.transitionTo(new StateRetryingPaused(playerController, eventBus, mediaPosition));
    }
}
