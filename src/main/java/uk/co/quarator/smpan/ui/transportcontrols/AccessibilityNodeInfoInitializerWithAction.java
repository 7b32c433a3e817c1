/*
 * Adds a click action with a custom label to a view's accessibility node, so accessibility
 * services announce the view model's action text.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import uk.co.quarator.smpan.accessibility.AccessibilityNodeInfoInitializer;

/* package */ class AccessibilityNodeInfoInitializerWithAction implements AccessibilityNodeInfoInitializer {
    @Override
    public void initializeNodeInfo(AccessibilityNodeInfoCompat compat, AccessibilityViewModel accessibilityViewModel) {
        // With a null view model nothing is added, so the node keeps whatever actions it already
        // had.
        if (accessibilityViewModel != null) {
            compat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, accessibilityViewModel.getAccessibilityAction()));
        }
    }
}
