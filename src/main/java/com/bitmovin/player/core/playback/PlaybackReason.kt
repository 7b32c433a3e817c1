/*
 * Models the reason for the playhead's position as a closed hierarchy, so a `when` over it must
 * handle all three cases.
 */
package com.bitmovin.player.core.playback

/**
 * Why the playhead is where it is: no seek is pending ([IdleState]), a seek to a position in a
 * source ([PlayheadSeek]), or a seek to a time the player worked out, e.g. a time shift
 * ([CausedPlaybackReason]).
 */
internal sealed class PlaybackReason {
    /**
     * A singleton, because the idle case carries no data.
     */
    object IdleState : PlaybackReason()

    data class PlayheadSeek(
        val origin: PlaybackOrigin,
        val source: PlaybackPosition,
        val target: PlaybackPosition,
    ) : PlaybackReason()

    data class CausedPlaybackReason(
        val timestamp: Double,
        val target: Double,
        val origin: PlaybackOrigin,
    ) : PlaybackReason()
}
