/*
 * Builds a single broadcast addressed to the launcher package and sends it from the calling
 * activity. The broadcast tells the launcher which action, package, activity class and launch
 * flags to use when it starts this app's player. Nothing is sent when the device check fails.
 */
package axis.androidtv.sdk.app.deeplinking;

import android.app.Activity;
import android.content.Intent;

import axis.androidtv.sdk.app.utils.DeviceUtils;

/**
 * Tells the Fire TV launcher what the app can open from the launcher's catalog: a broadcast of
 * the app's capabilities, naming the activity that plays deep-linked content (it receives VIEW
 * intents, see DeepLinkHandler). Sent on Fire TV only.
 */
public final class CapabilityManager {

    static final String ACTION_CAPABILITIES = "com.amazon.device.CAPABILITIES";
    static final String LAUNCHER_PACKAGE = "com.amazon.tv.launcher";
    static final String EXTRA_PLAY_INTENT_ACTION = "amazon.intent.extra.PLAY_INTENT_ACTION";
    static final String EXTRA_PLAY_INTENT_PACKAGE = "amazon.intent.extra.PLAY_INTENT_PACKAGE";
    static final String EXTRA_PLAY_INTENT_CLASS = "amazon.intent.extra.PLAY_INTENT_CLASS";
    static final String EXTRA_PLAY_INTENT_FLAGS = "amazon.intent.extra.PLAY_INTENT_FLAGS";

    private CapabilityManager() {
    }

    /** Broadcasts the capabilities, with the given activity as the one that plays deep links. */
    public static void broadcastCapabilities(Activity activity) {
        if (!DeviceUtils.isFireTv()) {
            return;
        }
        Intent intent = new Intent(ACTION_CAPABILITIES);
        // Setting the package limits delivery of the broadcast to that one app.
        intent.setPackage(LAUNCHER_PACKAGE);
        intent.putExtra(EXTRA_PLAY_INTENT_ACTION, Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_PLAY_INTENT_PACKAGE, activity.getPackageName());
        // The runtime class is sent, so when a subclass is passed in, that subclass is the
        // activity named.
        intent.putExtra(EXTRA_PLAY_INTENT_CLASS, activity.getClass().getName());
        // Both flags are OR-ed into one int extra.
        intent.putExtra(EXTRA_PLAY_INTENT_FLAGS, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.sendBroadcast(intent);
    }
}
