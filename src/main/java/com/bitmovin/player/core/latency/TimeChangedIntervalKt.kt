/*
 * Clamps the configured TimeChanged interval so it is never below 25 milliseconds, converted with
 * millisToSeconds.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.core.injection.millisToSeconds
import kotlin.ranges.coerceAtLeast

internal fun toTimeChangedInterval(timeChangedEventInterval: Double): Double = clampTimeChangedInterval(timeChangedEventInterval)

private fun clampTimeChangedInterval(timeChangedEventInterval: Double): Double = timeChangedEventInterval.coerceAtLeast(25L.millisToSeconds())
