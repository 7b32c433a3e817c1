package axis.android.sdk.common.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import axis.android.sdk.common.log.AxisLogger;

/**
 * Checks accessibility status of the device
 */
public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    /**
     * @param context Context interface provides information about application environment.
     * @return boolean true if TalkBack currently enabled on the device
     */
    public static boolean isTalkBackOn(final Context context) {
        // The cast is guarded because getSystemService returns Object; a mismatch is logged and
        // treated as TalkBack being off.
        try {
            final AccessibilityManager am =
                    (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

            // Touch exploration enabled is used as the signal that TalkBack is running.
            return am != null && am.isTouchExplorationEnabled();
        } catch (ClassCastException cce) {
            AxisLogger.instance().e("System services is not an instance of AccessibilityManager");
        }
        return false;
    }
}
