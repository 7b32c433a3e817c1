/*
 * Defines one step of live latency correction, taking the measured latency, its goals and both
 * speed configs anew on each call.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.cast.PlaybackService

/**
 * Brings the live latency back towards its target through the playback service, using the catch-up
 * config when behind and the fallback config when ahead.
 */
internal interface LatencySynchronizer {
    /**
     * Either config may be null, as the parameter types allow.
     */
    fun synchronize(
        latency: Double,
        targetLatency: Double,
        safeLatency: Double,
        catchupConfig: TargetSynchronizationConfig?,
        fallbackConfig: TargetSynchronizationConfig?,
        playbackService: PlaybackService,
    )
}
