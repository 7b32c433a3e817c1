/*
 * Drives auto-hiding of the player chrome. One runnable, scheduled on the delayed executor after
 * hideOverlayAfter, asks the current hide strategy to hide the chrome. Hide and show button events
 * from the playout window call hideChrome and showChrome. Touch interaction, attach and detach,
 * and each shown event cancel or reschedule that runnable. The shown and hidden flags change only
 * through the observable's events, and the scene is held weakly, so calls do nothing once the
 * scene is gone.
 */
package uk.co.quarator.smpan.ui.systemui;

import java.lang.ref.WeakReference;

import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

public class SMPChromePresenter implements SMPChrome, PlayoutWindowScene.InteractionListener, AttachmentDetachmentListener {

    private final PlayoutWindowScene playoutWindowScene;
    /**
     * The reference is weak so the presenter does not keep the scene alive; getScene may therefore
     * return null.
     */
    private WeakReference<SMPChromeScene> smpChromeScene;
    private final SMPChromeObservable observableSMPChrome;
    private final SubtitlesSpacerScene subtitleSpacerScene;
    private Interval hideOverlayAfter;
    private final DelayedExecutor delayedExecutor;
    /**
     * Both flags start false, so the first hide or show call is passed to the scene. After that
     * they are set only by the observable's shown and hidden callbacks.
     */
    private boolean hidden;
    private boolean shown;
    private final AndroidUINavigationController uiNavigationController;

    /**
     * Swapped by enableAutohide and disableAutohide. The runnable reads it only when it fires, so
     * disabling also silences a run that is already scheduled.
     */
    HideStrategy hideStrategy = new AutoHideOnStrategy();

    public SMPChromePresenter(SMPChromeScene smpChromeScene,
                              PlayoutWindowScene playoutWindowScene,
                              SMPChromeObservable observableSMPChrome,
                              SubtitlesSpacerScene subtitleSpacerScene,
                              DelayedExecutor delayedExecutor,
                              Interval hideOverlayAfter,
                              AndroidUINavigationController uiNavigationController) {

        this.smpChromeScene = new WeakReference<SMPChromeScene>(smpChromeScene);
        this.playoutWindowScene = playoutWindowScene;
        this.observableSMPChrome = observableSMPChrome;
        this.subtitleSpacerScene = subtitleSpacerScene;
        this.hideOverlayAfter = hideOverlayAfter;
        this.delayedExecutor = delayedExecutor;
        this.uiNavigationController = uiNavigationController;

        // The first auto-hide countdown starts at construction, before any shown event arrives.
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);

        playoutWindowScene.addHideOverlayListener(new ButtonEvent() {
            @Override
            public void clicked() {
                hideChrome();
            }
        });

        playoutWindowScene.addShowOverlayListener(new ButtonEvent() {
            @Override
            public void clicked() {
                showChrome();
            }
        });

        playoutWindowScene.addInteractionListener(this);

        observableSMPChrome.addUIListener(new SMPChromeObservable.ChromeEventListener() {

            @Override
            public void shown() {
                playoutWindowScene.setAccessibilityViewModel(new AccessibilityViewModel("player", ("hide play controls")));
                subtitleSpacerScene.show();
                SMPChromePresenter.this.shown = true;
                SMPChromePresenter.this.hidden = false;
                // The pending run is cancelled before rescheduling, so the countdown restarts from
                // this show.
                delayedExecutor.cancel(runnable);
                delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);
            }

            @Override
            public void hidden() {
                playoutWindowScene.setAccessibilityViewModel(new AccessibilityViewModel("player",("show play controls")));
                subtitleSpacerScene.hide();
                SMPChromePresenter.this.hidden = true;
                SMPChromePresenter.this.shown = false;
            }

        });

        playoutWindowScene.addInteractionListener(this);

    }

    @Override
    public void interactionStarted() {
        // While the user interacts, the pending auto-hide is dropped; interactionStopped starts a
        // new countdown.
        delayedExecutor.cancel(runnable);
    }

    @Override
    public void interactionStopped() {
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);
    }

    private SMPChromeScene getScene() {
        return smpChromeScene.get();
    }

    @Override
    public void hideChrome() {
        if (!hidden) {
            SMPChromeScene scene = getScene();
            if (scene != null) {
                scene.hideChrome();
            }
        }
    }

    @Override
    public void showChrome() {
        if (!shown) {
            SMPChromeScene scene = getScene();
            if (scene != null) {
                scene.showChrome();
            }
        }
    }

    @Override
    public void disableAutohide() {
        // The scheduled runnable is not cancelled; when it fires, the off strategy ignores it.
        hideStrategy = new AutoHideOffStrategy();
    }

    @Override
    public void enableAutohide() {
        hideStrategy = new AutoHideOnStrategy();
        // Starts a new countdown so the chrome hides after hideOverlayAfter even if no other event
        // reschedules it.
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);
    }

    /**
     * One shared instance is used for every schedule and cancel call in this class. It delegates
     * to whichever hideStrategy is set at the moment it runs.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideStrategy.hideChrome();
        }
    };

    @Override
    public void detached() {
        // Stops the pending auto-hide while detached; attached schedules a fresh one.
        delayedExecutor.cancel(runnable);
    }

    @Override
    public void attached() {
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);
    }

    private class AutoHideOnStrategy implements HideStrategy {
        @Override
        public void hideChrome() {
            // Routes through the outer hideChrome, so the hidden flag and the null scene check
            // still apply.
            SMPChromePresenter.this.hideChrome();
        }
    }

    private class AutoHideOffStrategy implements HideStrategy {

        @Override
        public void hideChrome() {
            // do nothing
        }
    }

    private interface HideStrategy {
        void hideChrome();
    }
}
