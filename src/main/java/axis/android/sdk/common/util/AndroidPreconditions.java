/*
 * Runtime guard for Android threading rules: assertUiThread fails fast when code meant for the
 * main thread runs on another thread.
 */
package axis.android.sdk.common.util;

import android.os.Looper;

/**
 * Precondition checks that need Android.
 */
public final class AndroidPreconditions {

    private AndroidPreconditions() {
        // Throwing here also stops reflection from creating an instance.
        throw new AssertionError("Don't create instances of this object");
    }

    /**
     * Throws IllegalStateException when not called on the main thread.
     */
    public static void assertUiThread() {
        // myLooper is null on a thread without a Looper, so such a thread also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("This must be called on the main thread.");
        }
    }
}
