/*
 * Restarts finished content: play is a seek to 0, and any seek moves the decoder, makes
 * StatePlaying current and then starts the decoder. Progress is read from the decoder handed in at
 * construction.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaProgressConverterKt;

/**
 * The content played to its end. Play starts it again from the beginning; a seek plays from there.
 */
public final class StateEnded extends BaseState {
    private final Decoder decoder;

    StateEnded(PlayerController playerController, Decoder decoder, EventBus eventBus) {
        super(playerController, eventBus);
        this.decoder = decoder;
    }

    @Override
    public void playEvent() {
        // Play from the end reuses the seek path with position 0.
        seekToEvent(MediaPosition.fromMilliseconds(0));
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        decoder.seekTo(mediaPosition.toMilliseconds());
        // The state is switched before play(), so StatePlaying is already current when playback
        // starts.
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
        decoder.play();
    }

    @Override
    public MediaProgress getMediaProgress() {
        // With no decoder, the base class's progress is used instead.
        return decoder == null ? super.getMediaProgress()
                : MediaProgressConverterKt.decoderMediaProgressToMediaProgress(decoder.getMediaProgress());
    }
}
