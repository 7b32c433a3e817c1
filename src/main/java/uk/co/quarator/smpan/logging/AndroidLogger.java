/*
 * Writes each message to Android's debug log under one fixed tag, prefixed with the calling
 * thread's name.
 */
package uk.co.quarator.smpan.logging;

import android.util.Log;

public final class AndroidLogger implements Logger {
    private static final String TAG = "SMP-AN";

    public final void log(LogMessage message) {
        Log.d(TAG, String.format("Thread%s %s", Thread.currentThread().getName(), message.createLogMessage()));
    }
}
