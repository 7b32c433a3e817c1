package com.bitmovin.player.api.media

/**
 * How the player adapts to the network. [initialBandwidthEstimateOverride] is the bandwidth in bits
 * per second assumed before the first measurement; null keeps the player's default.
 */
data class AdaptationConfig(
    var initialBandwidthEstimateOverride: Long? = null,
)
