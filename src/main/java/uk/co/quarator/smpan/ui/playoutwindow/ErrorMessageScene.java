/*
 * Implemented by ErrorMessage; try again presses go to every listener added, and none can be
 * removed.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * Shows a playback error with a way to try again.
 */
public interface ErrorMessageScene {
    void showErrorMessage(String message);

    void hideErrorMessage();

    void addTryAgainListener(ButtonEvent listener);
}
