/*
 * Supplies one player's current time and the offsets that map it onto absolute and
 * session-relative time.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.Disposable

/**
 * The playback times of one player, local or remote, in seconds.
 */
internal interface PlaybackTimeProvider : Disposable {
    /**
     * For example, 10 plus an absolute offset of 1000 gives 1010.
     */
    val currentTime: Double

    /** Seconds to add to a playback time of this player to get the absolute (wall-clock) time. */
    fun offsetToAbsoluteTime(): Double

    /** Seconds to add to a playback time of this player to get the time relative to the session start. */
    fun offsetToRelativeTime(): Double
}
