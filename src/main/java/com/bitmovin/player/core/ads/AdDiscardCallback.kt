/*
 * A single-method hook for discarding scheduled ads, usable as a lambda.
 */
package com.bitmovin.player.core.ads

/**
 * Called when the scheduled ads are to be discarded, e.g. because playback finished.
 */
internal fun interface AdDiscardCallback {
    fun onDiscard()
}
