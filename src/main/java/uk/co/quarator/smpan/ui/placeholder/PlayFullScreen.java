/*
 * Play button action when the presentation plays in full screen: it hands the request to
 * loadFullScreen and leaves the embedded scene unchanged.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.ButtonEvent;

class PlayFullScreen implements ButtonEvent {
    private PlayRequest playRequest;
    private SMPCommandable smpCommandable;

    public PlayFullScreen(PlayRequest playRequest, SMPCommandable smpCommandable) {
        this.playRequest = playRequest;
        this.smpCommandable = smpCommandable;
    }

    @Override
    public void clicked() {
        this.smpCommandable.loadFullScreen(playRequest);
    }
}
