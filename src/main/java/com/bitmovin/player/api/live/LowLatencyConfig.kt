package com.bitmovin.player.api.live

/**
 * Low-latency live playback: the [targetLatency] in seconds the player keeps to, and how it catches
 * up when behind ([catchupConfig]) or falls back when ahead ([fallbackConfig]); a null config leaves
 * the player's default.
 */
data class LowLatencyConfig @JvmOverloads constructor(
    val targetLatency: Double,
    val catchupConfig: LowLatencySynchronizationConfig? = null,
    val fallbackConfig: LowLatencySynchronizationConfig? = null,
)
