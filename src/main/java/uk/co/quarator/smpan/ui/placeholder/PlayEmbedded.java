/*
 * Play button action for in-place playback: it clears the placeholder's overlay elements from the
 * scene, then asks the player to load and play the request.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.ButtonEvent;

class PlayEmbedded implements ButtonEvent {
    private PlayRequest playRequest;
    private SMPCommandable smpCommandable;
    private EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene;

    public PlayEmbedded(PlayRequest playRequest, SMPCommandable smpCommandable, EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene) {
        this.playRequest = playRequest;
        this.smpCommandable = smpCommandable;
        this.embeddedPlayoutWindowScene = embeddedPlayoutWindowScene;
    }

    @Override
    public void clicked() {
        // The play button, holding image, guidance message and duration are hidden before loading,
        // so they do not cover the playback area once play starts.
        this.embeddedPlayoutWindowScene.hidePlayButton();
        this.embeddedPlayoutWindowScene.hideHoldingImage();
        this.embeddedPlayoutWindowScene.hideGuidanceMessage();
        this.embeddedPlayoutWindowScene.hideDuration();
        // play is issued only after this request has been loaded.
        this.smpCommandable.load(playRequest);
        this.smpCommandable.play();
    }
}
