package com.bitmovin.player.api.ui

/** How the video is fitted into the player view. */
enum class ScalingMode {
    /** The whole video is shown, keeping its aspect ratio. */
    Fit,

    /** The video fills the view, ignoring its aspect ratio. */
    Stretch,

    /** The video fills the view, keeping its aspect ratio and cropping what does not fit. */
    Zoom,
}
