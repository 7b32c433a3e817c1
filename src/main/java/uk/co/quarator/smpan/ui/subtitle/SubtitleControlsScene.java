/*
 * Defines the subtitle button view: it registers on/off click handlers, switches which button is
 * shown, and shows or hides the control entirely.
 */
package uk.co.quarator.smpan.ui.subtitle;

import uk.co.quarator.smpan.ui.ButtonEvent;

public interface SubtitleControlsScene {
    void setTurnOnSubtitlesListener(final ButtonEvent buttonEvent);

    void setTurnOffSubtitlesListener(final ButtonEvent buttonEvent);

    void showTurnSubtitlesOnButton();

    void showTurnSubtitlesOffButton();

    void showSubtitlesButton();

    void hideSubtitlesButton();
}
