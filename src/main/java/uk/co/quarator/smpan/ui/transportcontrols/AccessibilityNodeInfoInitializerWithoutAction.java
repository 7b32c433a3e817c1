/*
 * Adds a plain click action to an accessibility node. It is used below Lollipop, where actions
 * can't carry a label.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import uk.co.quarator.smpan.accessibility.AccessibilityNodeInfoInitializer;

/* package */ class AccessibilityNodeInfoInitializerWithoutAction implements AccessibilityNodeInfoInitializer {
    @Override
    public void initializeNodeInfo(AccessibilityNodeInfoCompat compat, AccessibilityViewModel accessibilityViewModel) {
        // The view model is ignored here, since this API level has no way to attach its action
        // text.
        compat.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
    }
}
