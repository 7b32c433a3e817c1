package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.Disposable

/**
 * The playback times of one player, local or remote, in seconds.
 */
internal interface PlaybackTimeProvider : Disposable {
    val currentTime: Double
    val liveEdgeOffset: Double
    val duration: Double
}
