/*
 * Called by the navigation controller after the full-screen flag is set and the listeners are
 * told.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Shows the player full screen, coming from an embedded window.
 */
public interface EmbeddedToFullScreenAction {
    void launchFullScreen(SMPTheme smpTheme);
}
