/*
 * Subtracts a window start time, converted with TimeUnits.millisToSeconds, from the live timestamp
 * to give the latency offset.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.injection.TimeUnits

/**
 * Derives the correct latency offset for a given window information object.
 */
internal fun getLatencyOffset(
    window: WindowInformation,
    liveTimeStamp: Double,
    sourceType: SourceType,
) = window.calculateLatencyOffset(liveTimeStamp, sourceType)

private fun WindowInformation.calculateLatencyOffset(liveTimeStamp: Double, sourceType: SourceType) =
    liveTimeStamp - when (sourceType) {
        // For HLS the relative window start is subtracted; every other source type uses
        // windowStartTime.
        SourceType.Hls -> TimeUnits.millisToSeconds(relativeWindowStartTime)
        else -> TimeUnits.millisToSeconds(windowStartTime)
    }
