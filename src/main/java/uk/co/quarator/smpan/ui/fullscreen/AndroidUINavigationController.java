/*
 * Holds two flags, set by the two entry methods and both cleared by exitFullScreen. Entering sets
 * the flags, tells listeners the transition is starting, then runs the matching action. Leaving
 * tells listeners after the flags are cleared. The smp reference is optional and used only to stop
 * playback when full-screen-only mode ends.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Knows whether the player is full screen, and whether only full screen; switches through the
 * given actions and tells the full-screen listeners.
 */
public final class AndroidUINavigationController {
    private final EmbeddedToFullScreenAction embeddedToFullScreenAction;
    private final FullScreenOnlyAction fullScreenOnlyAction;
    private final List<FullScreen> fullScreenListeners = new CopyOnWriteArrayList<>();
    /**
     * Set after construction through setSmp; while it is null, leaving full-screen-only mode stops
     * nothing.
     */
    private SMP smp;
    private boolean inFullScreen;
    private boolean inFullScreenOnly;

    public AndroidUINavigationController(EmbeddedToFullScreenAction embeddedToFullScreenAction,
                                         FullScreenOnlyAction fullScreenOnlyAction) {
        this.embeddedToFullScreenAction = embeddedToFullScreenAction;
        this.fullScreenOnlyAction = fullScreenOnlyAction;
    }

    public void setSmp(SMP smp) {
        this.smp = smp;
    }

    public void switchToFullScreen(SMPTheme smpTheme) {
        // The flag is set before the listeners and the action run, so anything that checks
        // isInFullScreen during the transition already sees true.
        inFullScreen = true;
        for (FullScreen listener : fullScreenListeners) {
            listener.fullScreenTransitionStart();
        }
        embeddedToFullScreenAction.launchFullScreen(smpTheme);
    }

    public void displayFullScreenOnly(SMPTheme smpTheme) {
        inFullScreen = true;
        // Full-screen-only also counts as full screen, so isInFullScreen is true in both modes.
        inFullScreenOnly = true;
        for (FullScreen listener : fullScreenListeners) {
            listener.fullScreenTransitionStart();
        }
        fullScreenOnlyAction.launchFullScreenOnly(smpTheme);
    }

    /**
     * Leaving full-screen-only playback has no embedded window to return to, so it stops the player.
     */
    public void exitFullScreen() {
        // Checked before the flags are cleared; clearing them first would lose which mode is
        // ending.
        if (inFullScreenOnly && smp != null) {
            smp.stop();
        }
        inFullScreen = false;
        inFullScreenOnly = false;
        for (FullScreen listener : fullScreenListeners) {
            // Runs even when not in full screen, so every exit call notifies listeners. They see
            // isInFullScreen as false.
            listener.exitFullScreen();
        }
    }

    public boolean isInFullScreen() {
        return inFullScreen;
    }

    public boolean isInFullScreenOnly() {
        return inFullScreenOnly;
    }

    public void addFullScreenListener(FullScreen listener) {
        fullScreenListeners.add(listener);
    }

    public void removeFullScreenListener(FullScreen listener) {
        fullScreenListeners.remove(listener);
    }
}
