/*
 * Gathers playback time values and writable live latency settings, reading the values through a
 * playback service that is assigned after construction.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.PlaybackService

/**
 * Time values of the current playback (duration, time shift, live latency) and the live latency
 * settings; the playback service it reads from is set once it exists.
 */
internal interface TimeService : Disposable {
    /**
     * Must be assigned, for example through registerPlaybackService, before any value is read from
     * it.
     */
    var playbackService: PlaybackService

    var targetLatency: Double?
    var catchupConfig: TargetSynchronizationConfig?
    var fallbackConfig: TargetSynchronizationConfig?

    val duration: Double
    val liveEdgeDelta: Double
    val latency: Double?
    val maxTimeShift: Double
    val timeShift: Double

    /**
     * The default only stores the service; implementations may override it to react as well.
     */
    fun registerPlaybackService(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }
}
