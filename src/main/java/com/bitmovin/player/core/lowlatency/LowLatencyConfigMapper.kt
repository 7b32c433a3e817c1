package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig

// Conversions between LowLatencySynchronizationConfig and TargetSynchronizationConfig.
// The target latency is not carried over; the low-latency config keeps its default.

internal fun LowLatencySynchronizationConfig.toTargetSynchronizationConfig() =
    TargetSynchronizationConfig(
        seekThreshold = seekThreshold,
        playbackRate = playbackRate,
    )

/**
 * Only seekThreshold and playbackRate are mapped, so a round trip through TimeService keeps these
 * two fields and nothing else.
 */
internal fun TargetSynchronizationConfig.toLowLatencyConfig() = LowLatencySynchronizationConfig(
    seekThreshold = seekThreshold,
    playbackRate = playbackRate,
)
