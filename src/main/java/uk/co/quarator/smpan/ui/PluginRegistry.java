/*
 * Collects plugin factories once and builds a fresh set of plugins from them for every window.
 * initialiseAll builds one context for that window, calls each factory in order, and returns a
 * listener that attaches or detaches the whole group in that same order. The registry keeps no
 * per-window state; the returned listener holds the plugins.
 */
package uk.co.quarator.smpan.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * The registered plugin factories; each playout window gets its own plugins from them, in
 * registration order, and attaches and detaches them with the window.
 */
public final class PluginRegistry {
    private final SMP smp;
    private final Executor executor;
    /**
     * Copy-on-write, so a register call during initialiseAll's loop does not disturb it. A factory
     * added later reaches only windows initialised afterwards.
     */
    private final List<PlayoutWindow.PluginFactory> pluginFactories = new CopyOnWriteArrayList<>();

    public PluginRegistry(SMP smp, Executor executor) {
        this.smp = smp;
        this.executor = executor;
    }

    public void register(PlayoutWindow.PluginFactory pluginFactory) {
        pluginFactories.add(pluginFactory);
    }

    public AttachmentDetachmentListener initialiseAll(PlayoutWindow.IconTrays iconTrays,
                                                      PlayoutWindow.ViewLayers viewLayers,
                                                      SMPChrome smpChrome,
                                                      SMPChromeObservable systemUIControl) {
        // Every plugin built for this window receives this one context object.
        PluginInitialisationContext context = new PluginInitialisationContext(smp,
                new SMPObservableOnExecutor(smp, executor), smp, iconTrays, viewLayers, smpChrome, systemUIControl);
        // Fixed once the loop below ends; the returned listener captures this list.
        final List<PlayoutWindow.Plugin> plugins = new ArrayList<>();
        for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
            // Factories run now, before any attach, so each plugin exists even if attached is
            // never called.
            plugins.add(pluginFactory.initialisePlugin(context));
        }
        return new AttachmentDetachmentListener() {
            @Override
            public void attached() {
                for (PlayoutWindow.Plugin plugin : plugins) {
                    plugin.attachPlugin();
                }
            }

            @Override
            public void detached() {
                for (PlayoutWindow.Plugin plugin : plugins) {
                    // Detaching also runs in registration order, not in reverse.
                    plugin.detachPlugin();
                }
            }
        };
    }
}
