package com.bitmovin.player.api.live

/** Live settings of one source; null values fall back to the player's [LiveConfig]. */
data class SourceLiveConfig(
    val targetLatency: Double? = null,
    val catchupConfig: TargetSynchronizationConfig? = null,
    val fallbackConfig: TargetSynchronizationConfig? = null,
    val minTimeShiftBufferDepth: Double? = null,
    val liveEdgeOffset: Double? = null,
)
