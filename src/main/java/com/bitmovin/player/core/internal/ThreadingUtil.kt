/*
 * Applies the same run-now-or-post rule that BaseEventEmitter uses for event delivery.
 */
package com.bitmovin.player.core.internal

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the thread of a main-thread handler.
 */
internal object ThreadingUtil {
    /**
     * Runs [block] at once when called on [handler]'s thread, else posts it to [handler].
     */
    fun runOnMainThread(handler: Handler, block: () -> Unit) {
        // On the handler's thread, the block runs before this returns; from any other thread, it
        // runs after work already queued.
        if (Looper.myLooper() == handler.looper) {
            block()
        } else {
            handler.post(block)
        }
    }
}
