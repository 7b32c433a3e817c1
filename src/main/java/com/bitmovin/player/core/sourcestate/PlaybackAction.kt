package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.playback.PauseReason
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackState as PlaybackStatus

/**
 * Actions on the playback state ([PlaybackState]).
 */
internal sealed class PlaybackAction : Action4() {
    /** The player now plays the source [sourceId] (null: none). */
    data class SetActiveSource(val sourceId: String?) : PlaybackAction()

    /** The playhead moves for [reason]. */
    data class SeekAction(val reason: PlaybackReason) : PlaybackAction()

    /** Playback is now in [state]. */
    data class UpdatePlaybackStateAction(val state: PlaybackStatus) : PlaybackAction()

    /** Playback is held back for [reason]. */
    data class UpdatePauseReasonAction(val reason: PauseReason) : PlaybackAction()

    /** The playhead is at [time] seconds. */
    data class UpdateTime(val time: Double) : PlaybackAction()

    /** The source [sourceId] was added to the playlist at [index]. */
    data class SourceAddAction(val sourceId: String, val index: Int) : PlaybackAction()

    /** The source [sourceId] was removed from the playlist. */
    data class SourceRemoveAction(val sourceId: String) : PlaybackAction()
}
