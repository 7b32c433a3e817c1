/*
 * Contract for a factory of the player's visible parts: a media layer, a playout window, embedded
 * playout windows for a PlayRequest with or without an explicit presentation, and a full-screen
 * navigation controller.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public interface SMPUserInterface {
    MediaLayer createMediaLayer();
    PlayoutWindow playoutWindow();
    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest);
    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation presentation);
    AndroidUINavigationController fullScreenNavigationController();
}
