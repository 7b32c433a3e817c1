/*
 * Interface with a single suspending call, so callers must run in a coroutine.
 */
package com.bitmovin.player.core.buffer

/** Brings a source's buffer ranges in the store up to date. */
internal interface ErrorReporter {
    suspend fun syncBufferRanges()
}
