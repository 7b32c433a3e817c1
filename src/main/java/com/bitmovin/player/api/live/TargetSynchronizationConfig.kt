package com.bitmovin.player.api.live

/**
 * The player's own form of [LowLatencySynchronizationConfig]: seek beyond [seekThreshold] seconds,
 * otherwise play at [playbackRate].
 */
data class TargetSynchronizationConfig(
    val seekThreshold: Double,
    val playbackRate: Float,
)
