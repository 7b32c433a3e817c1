/*
 * Live latency control: the latency is read-only, while the target and the catch-up and fallback
 * rules can change during playback.
 */
package com.bitmovin.player.api.live

/**
 * Latency control of live playback: the current [latency] and the [targetLatency] (seconds), and
 * how the player catches up to or falls back towards the target.
 */
interface LowLatencyApi {
    val latency: Double

    var targetLatency: Double

    var catchupConfig: LowLatencySynchronizationConfig?

    var fallbackConfig: LowLatencySynchronizationConfig?
}
