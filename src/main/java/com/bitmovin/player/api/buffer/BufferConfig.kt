package com.bitmovin.player.api.buffer

/** How much the player buffers, in seconds. */
data class BufferConfig(
    var audioAndVideo: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    var startupThreshold: Double = 2.5,
    var restartThreshold: Double = 5.0,
)

/** Buffer targets of one media type, in seconds. */
data class BufferMediaTypeConfig(
    var forwardDuration: Double = 50.0,
    var backwardDuration: Double = 0.0,
)
