package com.bitmovin.player.core.sourcestate

/**
 * Actions on the playback state ([PlaybackState]).
 */
sealed class PlaybackAction : Action4() {
    /** The player now plays the source [sourceId] (null: none). */
    data class SetActiveSource(val sourceId: String?) : PlaybackAction()
}
