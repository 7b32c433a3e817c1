/*
 * Extends media3's DefaultLoadControl with fixed initial buffer settings. Setters take seconds and
 * write the parent's microsecond thresholds, so callers can tune buffering at runtime. A separate
 * switch can stop all further loading.
 */
package com.bitmovin.player.core.factory.cache

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

import com.bitmovin.player.core.injection.MediaUtils
import com.bitmovin.player.core.injection.TimeUnits

import javax.inject.Inject

/**
 * Internal usage only.
 */
internal open class LoadControl @Inject constructor() : DefaultLoadControl(
    DefaultAllocator(true, 65536),
    50000,
    50000,
    2500,
    5000,
    -1,
    true,
    0,
    false,
) {
    /**
     * Starts true so the parent's buffering policy applies until a caller disables loading.
     */
    private var continueLoadingEnabled = true

    /**
     * Reads and writes the parent's backBufferDurationUs through the seconds/microseconds helpers,
     * so callers work only in seconds; maxBufferDuration does the same for maxBufferUs.
     */
    var backBufferDuration: Double
        get() = MediaUtils.microsToSeconds(backBufferDurationUs)
        set(value) {
            backBufferDurationUs = TimeUnits.secondsToMicros(value)
        }

    var maxBufferDuration: Double
        get() = MediaUtils.microsToSeconds(maxBufferUs)
        set(value) {
            maxBufferUs = TimeUnits.secondsToMicros(value)
        }

    fun setBufferForPlaybackAfterRebufferDuration(value: Double) {
        bufferForPlaybackAfterRebufferUs = TimeUnits.secondsToMicros(value)
    }

    fun setMinBufferDuration(value: Double) {
        minBufferUs = TimeUnits.secondsToMicros(value)
    }

    override fun reset(resetAllocator: Boolean) {
        super.reset(resetAllocator)
    }

    fun setBufferForPlaybackDuration(value: Double) {
        bufferForPlaybackUs = TimeUnits.secondsToMicros(value)
    }

    fun setContinueLoadingEnabled(value: Boolean) {
        continueLoadingEnabled = value
    }

    override fun shouldContinueLoading(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        playbackSpeed: Float,
    ): Boolean {
        // Short-circuits: when loading is disabled, the parent check is never run and loading
        // stops whatever the buffer level.
        return continueLoadingEnabled &&
            super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
    }
}
