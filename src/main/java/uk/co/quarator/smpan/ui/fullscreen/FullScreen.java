/*
 * Registered with AndroidUINavigationController, which calls it on every enter and exit.
 */
package uk.co.quarator.smpan.ui.fullscreen;

/**
 * Told when the player goes full screen and when it comes back.
 */
public interface FullScreen {
    void fullScreenTransitionStart();

    void exitFullScreen();
}
