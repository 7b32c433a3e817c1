package uk.co.quarator.smpan.ui.playoutwindow;

/**
 * Controls whether the display may sleep during playback.
 */
public interface ScreenLock {
    /**
     * Allows the screen to switch off when idle.
     */
    void enableAutomaticScreenLock();

    /**
     * Dis-allows the screen from entering an off state
     */
    void disableAutomaticScreenLock();
}
