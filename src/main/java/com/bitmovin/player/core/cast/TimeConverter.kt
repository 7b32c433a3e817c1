package com.bitmovin.player.core.cast

import com.bitmovin.player.core.injection.TimeUnits

/**
 * Returns how far this time, in seconds since the epoch, lies behind the current time, in seconds.
 * The result is never positive.
 */
internal fun Double.getTimeBehindLive(): Double {
    // Example: a time 100 s before now gives -100, and a future time gives 0.
    val now = TimeUnits.millisToSeconds(System.currentTimeMillis())
    return (this - now).coerceAtMost(0.0)
}
