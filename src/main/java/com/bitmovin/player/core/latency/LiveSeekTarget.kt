/*
 * Lets callers read and move the live playback position, all of it expressed as offsets against
 * the live edge.
 */
package com.bitmovin.player.core.latency

/**
 * Where a live stream plays relative to its live edge; all values in seconds, null when unknown.
 */
internal interface LiveSeekTarget {
    /** Moves the playhead to [target] seconds behind the live edge; null clears the target. */
    fun seekToLiveOffset(target: Double?)

    fun getTimeShiftOffset(): Double?

    fun getCurrentLiveOffset(): Double?

    fun getLiveWindowEnd(): Double?
}
