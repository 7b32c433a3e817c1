/*
 * Picks the way a view's click action is described to accessibility services, based on the SDK
 * level passed in.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.os.Build;

import uk.co.quarator.smpan.accessibility.AccessibilityNodeInfoInitializer;

public class AccessibilityNodeInfoInitializerFactory {
    public AccessibilityNodeInfoInitializer createNodeInfoInitializer(int sdkVersion) {
        // Click actions carrying their own label exist on the platform from Lollipop (API 21).
        // Older levels get the plain click action id.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            return new AccessibilityNodeInfoInitializerWithAction();
        }
        return new AccessibilityNodeInfoInitializerWithoutAction();
    }
}
