/*
 * Event carrying the media progress at the moment playback resumed.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class PlaybackResumedEvent {
    public final MediaProgress mediaProgress;

    public PlaybackResumedEvent(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }
}
