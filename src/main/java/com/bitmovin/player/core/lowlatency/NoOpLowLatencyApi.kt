/*
 * Stands in for low-latency control where none is available. Reads return fixed placeholder
 * values. Every setter discards its argument and only emits a player API warning.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.deficiency.emitPlayerApiWarning
import com.bitmovin.player.core.events.PlayerEventEmitter
import javax.inject.Inject

/** No-op [LowLatencyApi] for cases where no low-latency management is available. */
internal class NoOpLowLatencyApi @Inject constructor(
    private val eventEmitter: PlayerEventEmitter,
) : LowLatencyApi {
    /**
     * Latency is negative infinity rather than the -1.0 that targetLatency reports, so the two
     * getters use different placeholders.
     */
    override val latency: Double = Double.NEGATIVE_INFINITY

    override var targetLatency: Double
        get() = -1.0
        set(value) {
            // The value is ignored. The warning carries the setter's name so the caller can tell
            // which call had no effect.
            eventEmitter.emitPlayerApiWarning("setTargetLatency")
        }

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            eventEmitter.emitPlayerApiWarning("setCatchupConfig")
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            eventEmitter.emitPlayerApiWarning("setFallbackConfig")
        }
}
