// Stand-in for Amazon's app-store class com.amazon.android.Kiwi (part of the Amazon Appstore SDK, not served by
// any registry here). The activities hand it their lifecycle; the app asks it for no licence answer. This stand-in
// grants nothing, keeps no state and consumes no activity result.
package com.amazon.android;

import android.app.Activity;
import android.content.Intent;

/** App-store hooks called from the activities' lifecycle methods. */
public final class Kiwi {

    private Kiwi() {
    }

    public static void onCreate(Activity activity, boolean flag) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** Returns whether the app store consumed the result: never, here, so the activity handles it itself. */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
