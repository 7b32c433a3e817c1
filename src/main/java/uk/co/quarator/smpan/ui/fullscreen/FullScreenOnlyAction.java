/*
 * Called by displayFullScreenOnly once both flags are set and the listeners are told.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Shows the player full screen only, with no embedded window to go back to.
 */
public interface FullScreenOnlyAction {
    void launchFullScreenOnly(SMPTheme smpTheme);
}
