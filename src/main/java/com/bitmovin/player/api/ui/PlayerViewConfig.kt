package com.bitmovin.player.api.ui

/** Settings of a player view. */
data class PlayerViewConfig(
    val uiConfig: UiConfig = UiConfig.WebUi(),
    val hideFirstFrame: Boolean = false,
    val scalingMode: ScalingMode = ScalingMode.Fit,
)
