/*
 * Plugins are built by factories from a shared context, then attached and detached along with the
 * window, possibly many times.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.ViewGroup;

/**
 * The player's window, placed into a view group; plugins add their own views and behaviour to it.
 */
public interface PlayoutWindow {

    void attachToViewGroup(ViewGroup parentViewGroup);

    interface Plugin {
        /**
         * Called when the window attaches; a plugin can be attached again after a detach.
         */
        void attachPlugin();

        void detachPlugin();
    }

    interface PluginFactory {
        /**
         * PluginRegistry calls this once per window, so each call should produce a new plugin.
         */
        Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext);
    }

    /**
     * Where plugins put icons: the top bar and the AV controls.
     */
    interface IconTrays {
        ViewGroup topBar();

        ViewGroup avcontrols();
    }

    /**
     * The plugin layers below the controls, between them and the video, and above everything.
     */
    interface ViewLayers {
        ViewGroup bottom();

        ViewGroup middle();

        ViewGroup top();
    }
}
