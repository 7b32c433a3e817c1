/*
 * Writes at debug priority, using the LogMessage's text as the message. Nothing is filtered or
 * formatted here.
 */
package uk.co.quarator.mediaselector.logging;

import android.util.Log;

/**
 * Sends each message to the Android debug log under one fixed tag.
 */
public final class AndroidLogger implements Logger {
    private static final String TAG = "MediaSelectorClient";

    @Override
    public void log(LogMessage message) {
        Log.d(TAG, message.toString());
    }
}
