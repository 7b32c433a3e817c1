/*
 * Creates the playout window for a parent view group. It inflates the window layout, gives the
 * window an accessibility node-info initializer chosen for the running SDK level, then adds the
 * window to the parent and returns it.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityNodeInfoInitializerFactory;

public class AndroidPlayoutWindowBuilder implements PlayoutWindowComposer.ViewFactory<LegacyPlayoutWindowInterface> {
    private AccessibilityNodeInfoInitializerFactory factory;
    public AndroidPlayoutWindowBuilder() {
        this(new AccessibilityNodeInfoInitializerFactory());
    }

    /**
     * Package-private so a different initializer factory can be supplied, while the public
     * constructor uses the default one.
     */
    AndroidPlayoutWindowBuilder(AccessibilityNodeInfoInitializerFactory factory) {
        this.factory = factory;
    }

    @Override
    public LegacyPlayoutWindowInterface createView(ViewGroup parent) {
        // Inflating with attachToRoot false returns the inflated window itself, so the cast holds.
        // With true, the parent would be returned instead. The window is added to the parent after
        // its initializer is set.
        AndroidPlayoutWindow window = (AndroidPlayoutWindow) LayoutInflater.from(parent.getContext()).inflate(R.layout.smp_playout_window, parent, false);
        window.setAccessibilityNodeInfoInitializer(factory.createNodeInfoInitializer(Build.VERSION.SDK_INT));
        parent.addView(window);
        return window;
    }
}
