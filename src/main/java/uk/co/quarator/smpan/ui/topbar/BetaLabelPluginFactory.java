/*
 * Supplies the playout window with a plugin that adds a beta label to the top bar. The label is
 * inflated once, when the plugin is built, so the plugin's attach and detach calls have nothing to
 * do.
 */
package uk.co.quarator.smpan.ui.topbar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

public final class BetaLabelPluginFactory implements PlayoutWindow.PluginFactory {

    @Override
    public final PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext) {
        return new BetaLabelPlugin(pluginInitialisationContext.getIconTrays());
    }

    public class BetaLabelPlugin implements PlayoutWindow.Plugin {

        /**
         * Passing the top bar as the root makes the inflater add the label straight into the bar.
         * No reference to it is kept, so it stays for the bar's lifetime.
         */
        public BetaLabelPlugin(PlayoutWindow.IconTrays iconTrays) {
            ViewGroup topBar = iconTrays.topBar();
            LayoutInflater inflater = LayoutInflater.from(topBar.getContext());
            inflater.inflate(R.layout.smp_beta_label, topBar);
        }

        @Override
        public void attachPlugin() {
            //Do nothing
        }

        @Override
        public void detachPlugin() {
            //Do nothing
        }
    }
}
