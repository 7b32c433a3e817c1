/*
 * Adapts the platform accessibility manager to the player's Accessibility interface. Each added
 * listener is wrapped in a forwarding listener that turns the manager's enabled flag into
 * turned-on or turned-off callbacks. A map from each listener to its wrapper lets removeListener
 * find and unregister the same wrapper later. isAccessibilityOn answers through the same
 * callbacks, synchronously, from the manager's current state.
 */
package uk.co.quarator.smpan.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.smpan.ui.accessibility.Accessibility;

public class AndroidAccessibility implements Accessibility {
    private final AccessibilityManager accessibilityManager;
    /**
     * Keyed by the caller's listener so removal can find the wrapper object the manager holds;
     * adding the same listener again replaces the stored wrapper.
     */
    private Map<AccessibilityListener, ForwardingAccessibilityStateChangeListener> accessibilityStateChangeListeners = new HashMap<>();

    public AndroidAccessibility(Context context) {
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void addListener(AccessibilityListener newAccessibilityListener) {
        ForwardingAccessibilityStateChangeListener forwardingAccessibilityStateChangeListener = new ForwardingAccessibilityStateChangeListener(newAccessibilityListener);
        accessibilityStateChangeListeners.put(newAccessibilityListener, forwardingAccessibilityStateChangeListener);
        accessibilityManager.addAccessibilityStateChangeListener(forwardingAccessibilityStateChangeListener);
    }

    @Override
    public void removeListener(AccessibilityListener oldAccessibilityListener) {
        ForwardingAccessibilityStateChangeListener forwardingAccessibilityStateChangeListener = accessibilityStateChangeListeners.get(oldAccessibilityListener);
        // Removing a listener that was never added, or was already removed, does nothing.
        if (forwardingAccessibilityStateChangeListener != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(forwardingAccessibilityStateChangeListener);
            accessibilityStateChangeListeners.remove(oldAccessibilityListener);
        }
    }

    @Override
    public void isAccessibilityOn(AccessibilityListener accessibilityListener) {
        // Reports the state by calling exactly one of the two callbacks rather than returning a
        // boolean.
        if (accessibilityManager.isEnabled()) {
            accessibilityListener.accessibilityTurnedOn();
        } else {
            accessibilityListener.accessibilityTurnedOff();
        }
    }

    /**
     * Static nested, so it holds no reference to the outer instance.
     */
    static class ForwardingAccessibilityStateChangeListener implements AccessibilityManager.AccessibilityStateChangeListener {
        private final AccessibilityListener accessibilityListener;

        public ForwardingAccessibilityStateChangeListener(AccessibilityListener accessibilityListener) {
            this.accessibilityListener = accessibilityListener;
        }

        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            if (enabled) {
                accessibilityListener.accessibilityTurnedOn();
            } else {
                accessibilityListener.accessibilityTurnedOff();
            }
        }
    }
}
