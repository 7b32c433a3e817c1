/*
 * Builds a playout-window plugin that ties the Android system bars to the player chrome. When the
 * chrome is shown, the system UI flags are cleared. When it is hidden, the navigation and status
 * bars are hidden only in full screen. In the other direction, a system UI visibility change shows
 * the chrome when the flags are zero and hides it otherwise. After a player error, the hidden
 * handler and the visibility listener are ignored until the player next enters loading.
 */
package uk.co.quarator.smpan.ui.systemui;

import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

public final class SystemUIControlPluginFactory implements PlayoutWindow.PluginFactory {

    /**
     * Flags for full screen: the layout stays stable while the navigation bar and status bar are
     * hidden.
     */
    public static final int HIDE_SYSTEM_NAVIGATION = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

    @Override
    public final PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext context)
    {
        // The plugin is stored in the public field systemUIControlPlugin as well as returned; each
        // call replaces the stored one.
        systemUIControlPlugin = new SystemUIControlPlugin(
            context.getSmpCommandable(),
            context.getSmpObservable(),
            context.getSmpUserInterface(),
            context.getViewLayers().top(),
            context.getSmpChrome(),
            context.getSystemUIControl());

            return systemUIControlPlugin;
    }

    public static class SystemUIControlPlugin implements PlayoutWindow.Plugin
    {

        private final SMPCommandable smpCommandable;
        private final SMPObservable smpObservable;
        private final SMPUserInterface smpUserInterface;
        /**
         * Set by the error listener and cleared by the loading listener. While it is true,
         * chrome-hidden events and system UI visibility changes are ignored.
         */
        private boolean blockVisibilityChanges = false;
        private final ViewGroup viewGroup;

        private SMPObservable.PlayerState.Loading loadingListener;
        private SMPObservable.PlayerState.Error errorStateListener;

        public SystemUIControlPlugin(SMPCommandable smpCommandable,
                                     SMPObservable smpObservable,
                                     final SMPUserInterface smpUserInterface,
                                     final ViewGroup viewGroup,
                                     final SMPChrome smpChrome,
                                     SMPChromeObservable observableSMPChrome) {

            this.smpCommandable = smpCommandable;
            this.smpObservable = smpObservable;
            this.smpUserInterface = smpUserInterface;
            this.viewGroup = viewGroup;

            observableSMPChrome.addUIListener(new SMPChromeObservable.ChromeEventListener() {
                @Override
                public void shown() {
                    // Showing the chrome clears the flags even while changes are blocked, so the
                    // system bars come back.
                    SystemUIControlPlugin.this.viewGroup.setSystemUiVisibility(0);
                }

                @Override
                public void hidden() {
                    if (blockVisibilityChanges) return;
                    // The bars are hidden only in full screen; in embedded playback the flags are
                    // cleared so the bars stay visible.
                    if (smpUserInterface.fullScreenNavigationController().isInFullScreen()) {
                        SystemUIControlPlugin.this.viewGroup.setSystemUiVisibility(HIDE_SYSTEM_NAVIGATION);
                    }
                    else {
                        SystemUIControlPlugin.this.viewGroup.setSystemUiVisibility(0);
                    }
                }
            });

            addErrorListenerToPreventVisibilityChanges();
            addLoadingListenerToAllowVisibilityChanges();

            viewGroup.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if (blockVisibilityChanges) {
                        // system UI changes are ignored while in the error state
                        return;
                    }

                    // The chrome follows the system bars: it is shown when the bars are visible
                    // and hidden otherwise.
                    if (systemUIControlsAreVisible(visibility)){
                        smpChrome.showChrome();
                    }else{
                        smpChrome.hideChrome();
                    }
                }
            });
        }

        /**
         * Entering loading re-enables visibility syncing; leaving loading changes nothing. The
         * listener is kept in a field so detachPlugin can remove the same instance.
         */
        private void addLoadingListenerToAllowVisibilityChanges() {
            loadingListener = new SMPObservable.PlayerState.Loading() {
                @Override
                public void loading() {
                    blockVisibilityChanges = false;
                }

                @Override
                public void leavingLoading() {
                    // nothing
                }
            };

            smpObservable.addLoadingListener(loadingListener);
        }

        /**
         * On error, syncing is blocked and the flags are cleared so the system bars are shown.
         * Leaving the error state does not unblock; only a later loading event does.
         */
        private void addErrorListenerToPreventVisibilityChanges() {
            errorStateListener = new SMPObservable.PlayerState.Error() {

                @Override
                public void error(SMPError smpError) {
                    blockVisibilityChanges = true;
                    viewGroup.setSystemUiVisibility(0);
                }

                @Override
                public void leavingError() {
                    // nothing
                }
            };

            smpObservable.addErrorStateListener(errorStateListener);
        }

        @Override
        public void detachPlugin() {
            // Removes the listener instances stored by the add helpers, so player state events
            // stop reaching this plugin until attachPlugin adds them again.
            smpObservable.removeLoadingListener(loadingListener);
            smpObservable.removeErrorStateListener(errorStateListener);
        }

        @Override
        public void attachPlugin() {
            smpObservable.addLoadingListener(loadingListener);
            smpObservable.addErrorStateListener(errorStateListener);
        }

        private boolean systemUIControlsAreVisible(int visibility) {
            // Zero is View.SYSTEM_UI_FLAG_VISIBLE. The check is exact, so any set flag, even
            // LAYOUT_STABLE alone, counts as not visible.
            return visibility == 0;
        }
    }

    /**
     * Last plugin built by initialisePlugin; null until the first call.
     */
    public SystemUIControlPlugin systemUIControlPlugin;

}
