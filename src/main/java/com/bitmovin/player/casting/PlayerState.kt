/*
 * Holds a snapshot of the receiver's playback so the sender can compare states.
 * hasTimeOrDurationChanged compares doubles exactly: a previous state of 12.0 and 60.0 against
 * 12.0 and 60.0 gives false, while 12.5 and 60.0 gives true. A null previous state always gives
 * true.
 */
package com.bitmovin.player.casting

import com.bitmovin.player.api.media.audio.quality.AudioQuality

/**
 * The state of the player on the Cast receiver as last reported to the sender. Times are in
 * seconds; a state nobody has reported yet is the default one (nothing playing, nothing loaded).
 */
internal data class PlayerState(
    val currentTime: Double = 0.0,
    val duration: Double = 0.0,
    val timeShift: Double = 0.0,
    val maxTimeShift: Double = 0.0,
    val isLive: Boolean = false,
    val isReady: Boolean = false,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val isBuffering: Boolean = false,
    val hasEnded: Boolean = false,
    val droppedFrames: Int = 0,
    val playbackAudioData: AudioQuality? = null,
) {
    /**
     * Buffering counts as playing: with isPlaying false and isBuffering true, this gives true.
     */
    val isPlayingOrBuffering: Boolean
        get() = isPlaying || isBuffering

    /** Whether the time or the duration differs from [previous] (always, when there was none). */
    fun hasTimeOrDurationChanged(previous: PlayerState?): Boolean =
        previous == null || currentTime != previous.currentTime || duration != previous.duration
}
