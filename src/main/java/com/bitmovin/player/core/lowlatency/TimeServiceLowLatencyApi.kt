/*
 * Adapts TimeService to LowLatencyApi by converting configs with the mapper functions in both
 * directions and replacing missing numeric values with -1.0.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.latency.TimeService
import javax.inject.Inject

/** [LowLatencyApi] implementation backed by [TimeService]. */
internal class TimeServiceLowLatencyApi @Inject constructor(
    private val timeService: TimeService,
) : LowLatencyApi {
    /**
     * Each read builds a new LowLatencySynchronizationConfig from only the seek threshold and
     * playback rate, so the returned object is never the instance that was set. A null config
     * stays null in both directions.
     */
    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = timeService.catchupConfig?.toLowLatencyConfig()
        set(value) {
            timeService.catchupConfig = value?.toTargetSynchronizationConfig()
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = timeService.fallbackConfig?.toLowLatencyConfig()
        set(value) {
            timeService.fallbackConfig = value?.toTargetSynchronizationConfig()
        }

    /**
     * -1.0 is returned whenever TimeService has no latency value yet.
     */
    override val latency: Double
        get() = timeService.latency ?: -1.0

    override var targetLatency: Double
        get() = timeService.targetLatency ?: -1.0
        set(value) {
            // The value is passed through unchanged, with no range check.
            timeService.targetLatency = value
        }
}
