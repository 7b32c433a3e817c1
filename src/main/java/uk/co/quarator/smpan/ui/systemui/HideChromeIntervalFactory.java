/*
 * Picks how long the player chrome stays up before auto-hiding. It uses the full-screen timeout
 * while the navigation controller reports full screen, and the embedded timeout otherwise.
 */
package uk.co.quarator.smpan.ui.systemui;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

public final class HideChromeIntervalFactory {
    private AndroidUINavigationController uiNavigationController;
    private int FULL_SCREEN_CHROME_TIMEOUT;
    private int EMBEDDED_CHROME_TIMEOUT;

    public HideChromeIntervalFactory(AndroidUINavigationController uiNavigationController, int fullScreenTimeout, int customTimeout) {

        this.uiNavigationController = uiNavigationController;

        this.FULL_SCREEN_CHROME_TIMEOUT = fullScreenTimeout;
        this.EMBEDDED_CHROME_TIMEOUT = customTimeout;
    }

    /**
     * Full screen is checked on each call and not cached, so a switch between full screen and
     * embedded takes effect on the next interval. Both stored values are read as milliseconds.
     */
    public Interval getInterval() {
        if (uiNavigationController.isInFullScreen()) {
            return Interval.fromMillis(FULL_SCREEN_CHROME_TIMEOUT);
        } else {
            return Interval.fromMillis(EMBEDDED_CHROME_TIMEOUT);
        }
    }
}
