package com.bitmovin.player.core.sourcestate

/**
 * Player-wide playback state: which source is the active one.
 */
internal class PlaybackState(
    val activeSourceId: ObservableState<String?> = MutableState(null),
) : Reducer<PlaybackAction>() {
    override fun dispatch(action: PlaybackAction) {
        when (action) {
            is PlaybackAction.SetActiveSource -> activeSourceId.asMutable().update { action.sourceId }
        }
    }
}
