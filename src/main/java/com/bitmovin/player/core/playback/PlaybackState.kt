/*
 * Defines the playback states and three checks that group them: playing or about to play, still
 * meant to run, and seekable, where seekable is exactly the active set.
 */
package com.bitmovin.player.core.playback

/**
 * The state of playback: asked to play ([Play]), playing ([Playing]), paused, stalled while
 * playing, or finished at the end of the content.
 */
internal enum class PlaybackState {
    Play,
    Playing,
    Paused,
    /**
     * Counts as active, so isPlaybackActive and isSeekable are both true while stalled.
     */
    Stalled,
    Finished,
}

/** Whether playback was asked for and is playing or about to. */
internal val PlaybackState.isPlayingState: Boolean
    get() = this == PlaybackState.Play || this == PlaybackState.Playing

/** Whether playback is meant to go on: playing, about to play, or stalled while playing. */
internal val PlaybackState.isPlaybackActive: Boolean
    get() = isPlayingState || this == PlaybackState.Stalled

/**
 * Whether the playhead can be moved now: while playback goes on. A paused or finished playback
 * moves only once it is played again.
 */
internal fun PlaybackState.isSeekable(): Boolean = isPlaybackActive
