/*
 * Event carrying the media progress at the moment playback started.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.DecoderMediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaProgressConverterKt;

public class PlaybackCommencedEvent {
    private MediaProgress startProgress;

    public PlaybackCommencedEvent(DecoderMediaProgress mediaProgress) {
        // The decoder's progress is converted into a MediaProgress once, here in the constructor.
        this.startProgress = MediaProgressConverterKt.decoderMediaProgressToMediaProgress(mediaProgress);
    }

    public MediaProgress getStartProgress() {
        return startProgress;
    }
}
