package com.bitmovin.player.api.live

/**
 * How the player moves towards the target latency: it seeks when the difference exceeds
 * [seekThreshold] seconds, otherwise it plays at [playbackRate].
 */
data class LowLatencySynchronizationConfig(
    val seekThreshold: Double,
    val playbackRate: Float,
)
