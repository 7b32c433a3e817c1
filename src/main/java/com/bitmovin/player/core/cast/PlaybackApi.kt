package com.bitmovin.player.core.cast

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playlist.DownloadApi

/**
 * Internal playback contract.
 */
internal interface PlaybackApi : Disposable {

    /**
     * The source backing the current playback.
     */
    val currentSource: InternalSource?

    /**
     * Downloads Api
     */
    val downloadApi: DownloadApi

    /**
     * Lowlatency API for the current source.
     */
    val lowLatency: LowLatencyApi

    /** VR API. */
    val vr: VrApi

    /**
     * Returns the current video quality if available.
     */
    val videoQuality: VideoQuality

    /**
     * Returns the current audio quality if available.
     */
    val audioQuality: AudioQuality

    /**
     * Indicates whether an ad is currently being played.
     */
    val isAd: Boolean

    /**
     * Indicates whether playback is currently paused.
     */
    val isPaused: Boolean

    /**
     * Indicates whether playback is currently actively playing.
     */
    val isPlaying: Boolean

    /**
     * Indicates whether playback is currently stalled.
     */
    val isStalled: Boolean

    /**
     * Current playback time in seconds.
     */
    val currentTime: Double

    /**
     * Current time shift in seconds.
     */
    val timeShift: Double

    /**
     * Current live latency, or null if not available.
     */
    val liveLatency: Double?

    /**
     * Maximum value of the time shift in seconds for the current playback.
     */
    val maxTimeShift: Double

    /**
     * Playback time offset in seconds to the absolute time.
     */
    val playbackTimeOffsetToAbsoluteTime: Double

    /**
     * Playback time offset in seconds to the relative time.
     */
    val playbackTimeOffsetToRelativeTime: Double

    /**
     * the count of frames that were dropped.
     */
    val droppedVideoFrames: Int

    /**
     * the playback speed modifier.
     */
    var playbackSpeed: Float

    /**
     * Current video frame rate.
     */
    val currentVideoFrameRate: Float

    /**
     * Buffer API.
     */
    val buffer: BufferApi

    /**
     * Preloads the current source.
     */
    fun preload()

    /**
     * Starts or resumes playback.
     */
    fun play()

    /**
     * Pauses playback.
     */
    fun pause()

    /**
     * Seek to a time within the source.
     * @param time to seek to
     */
    fun seek(time: Double)

    /**
     * Time shifts by the given offset.
     * @param offset to timeshift by
     */
    fun timeShift(offset: Double)

    /**
     * Sets the maximum video bitrate that may be selected.
     */
    fun setMaxSelectableVideoBitrate(bitrate: Int)

    /**
     * Schedules the given ad.
     *
     * @param adItem the ad item to be scheduled
     */
    fun scheduleAd(adItem: AdItem)

    /**
     * Skips the currently playing ad.
     */
    fun skipAd()

    /**
     * Release the playback resources.
     */
    fun release()
}
