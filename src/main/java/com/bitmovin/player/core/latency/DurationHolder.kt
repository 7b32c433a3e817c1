/*
 * Pairs a duration with whether it came from a live window.
 */
package com.bitmovin.player.core.latency

internal data class DurationHolder(val duration: Double, val isLive: Boolean)
