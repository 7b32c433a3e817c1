/*
 * Subscribes to the playing state and toggles the window's automatic screen lock: off when playing
 * starts, on when it ends. It subscribes during construction, and attached() subscribes again on
 * later window attaches.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;

/**
 * Keeps the screen on while playing.
 */
final class DisplaySleepManager implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    private final PlayoutWindowScene playoutWindowScene;
    private final SMPObservable.PlayerState.Playing playingListener;

    DisplaySleepManager(SMPObservable smpObservable, final PlayoutWindowScene playoutWindowScene) {
        this.smpObservable = smpObservable;
        this.playoutWindowScene = playoutWindowScene;
        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                playoutWindowScene.disableAutomaticScreenLock();
            }

            @Override
            public void leavingPlaying() {
                playoutWindowScene.enableAutomaticScreenLock();
            }
        };
        // Subscribes at construction; no separate attach call is needed for a new window.
        attached();
    }

    @Override
    public void attached() {
        smpObservable.addPlayingListener(playingListener);
    }

    @Override
    public void detached() {
        smpObservable.removePlayingListener(playingListener);
        // Turns the screen lock back on at detach, because leavingPlaying no longer arrives once
        // the listener is removed. Without this step, a window detached during playback would keep
        // the screen on.
        playoutWindowScene.enableAutomaticScreenLock();
    }
}
