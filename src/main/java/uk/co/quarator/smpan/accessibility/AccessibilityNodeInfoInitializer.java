/*
 * Declares a single callback that fills an accessibility node info object from a view model.
 */
package uk.co.quarator.smpan.accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

public interface AccessibilityNodeInfoInitializer {
    void initializeNodeInfo(AccessibilityNodeInfoCompat nodeInfo, AccessibilityViewModel viewModel);
}
