/*
 * Declares the playback surface a player forwards its calls to, so the same calls work on the
 * device or on a cast receiver. Implementations report state only through read-only properties and
 * change it only through play, pause, seek, timeShift and the ad calls.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * One playback backend of a player: the local one or the remote one used while casting. A player
 * that can cast forwards its playback calls to whichever backend is active.
 */
internal interface PlayerBackend {
    val isPlaying: Boolean
    val isPaused: Boolean
    val isStalled: Boolean
    val isLive: Boolean
    val isAd: Boolean

    /** Position in seconds. */
    val currentTime: Double

    /** Offset in seconds from the live edge (0 or negative). */
    val timeShift: Double

    /** The largest negative time shift the live window allows. */
    val maxTimeShift: Double

    /** Offset in seconds from the playback time to the absolute time, if the backend has one. */
    val timeOffset: Double?

    val playbackTimeOffsetToAbsoluteTime: Double
    /**
     * Unlike timeOffset, these two offsets are non-null, so every backend has to return a number
     * for them.
     */
    val playbackTimeOffsetToRelativeTime: Double

    val playbackSpeed: Float
    val currentVideoFrameRate: Float
    val droppedVideoFrames: Int
    val playbackAudioData: AudioQuality
    val playbackVideoData: VideoQuality

    /** Latency control of live playback on this backend. */
    val lowLatency: LowLatencyApi

    fun play()

    fun pause()

    /** Seeks to [time] seconds. */
    fun seek(time: Double)

    /** Moves to [offset] seconds from the live edge. */
    fun timeShift(offset: Double)

    /**
     * Ad calls go to the active backend like playback calls do, so while casting they reach the
     * remote backend.
     */
    fun scheduleAd(adItem: AdItem)

    fun skipAd()
}
