package com.bitmovin.player.core.buffer

/**
 * Player state read from ExoPlayer, used to translate buffer positions.
 */
internal data class ExoPlayerInfo(
    val isMultiPeriod: Boolean,
    val bufferedPosition: Long,
    val windowStartTime: Long,
    val periodPositionInWindow: Long,
    val isDashLiveStream: Boolean,
)
