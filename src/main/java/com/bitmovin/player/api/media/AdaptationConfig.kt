package com.bitmovin.player.api.media

/**
 * How the player adapts to the network. [initialBandwidthEstimateOverride] is the bandwidth in bits
 * per second assumed before the first measurement; null keeps the player's default. [preload] makes
 * the player load the current source before playback is started. [isRebufferingAllowed] lets the
 * player re-evaluate and discard buffered media to switch quality.
 */
data class AdaptationConfig(
    var initialBandwidthEstimateOverride: Long? = null,
    var preload: Boolean = false,
    var isRebufferingAllowed: Boolean = true,
)
