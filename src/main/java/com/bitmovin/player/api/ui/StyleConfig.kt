package com.bitmovin.player.api.ui

/** Look of the player view; with [isUiEnabled] false the view shows the video only. */
data class StyleConfig(
    var isUiEnabled: Boolean = true,
    var playerUiCss: String = "",
    var supplementalPlayerUiCss: String = "",
    var playerUiJs: String = "",
    var isHideFirstFrame: Boolean = false,
    var scalingMode: ScalingMode = ScalingMode.Fit,
)
