/*
 * Holds the player-wide playback state as observable values and changes them only in dispatch. The
 * playlist ids and the active source id can be handed in from outside, so other holders may share
 * them. The status, pause reason, time and reason are created here. Several properties are other
 * names for the same timeFlow or reasonFlow, so a write through one is seen through all of them.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.playback.PauseReason
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.isPlayingState
import com.bitmovin.player.core.playback.PlaybackState as PlaybackStatus

/**
 * Player-wide playback state: the playlist's source ids, which source is the active one, the
 * playback status with the reason it is held back, the playhead time and why the playhead is where
 * it is.
 */
internal class PlaybackState(
    sources: ObservableState<List<String>> = MutableState(emptyList()),
    currentSourceId: ObservableState<String?> = MutableState(null),
    val adaptationConfig: ObservableState<Boolean> = MutableState(false),
) : Reducer<PlaybackAction>() {
    val sourceIds: ObservableState<List<String>> = sources
    val activeSourceId: ObservableState<String?> = currentSourceId
    /**
     * Status starts Paused, the pause reason null, the playhead at 0.0 and the reason IdleState
     * until actions arrive.
     */
    val stateFlow: ObservableState<PlaybackStatus> = MutableState(PlaybackStatus.Paused)
    val pauseReasonFlow: ObservableState<PauseReason?> = MutableState(null)
    val timeFlow: ObservableState<Double> = MutableState(0.0)
    val reasonFlow: ObservableState<PlaybackReason> = MutableState(PlaybackReason.IdleState)

    /** The playhead time, as [timeFlow]. */
    val position: ObservableState<Double> get() = timeFlow

    /** The playhead time, as [timeFlow]. */
    val timeShift: ObservableState<Double> get() = timeFlow

    /** Why the playhead is where it is, as [reasonFlow]. */
    val playbackReason: ObservableState<PlaybackReason> get() = reasonFlow

    /** The playhead time, as [timeFlow]. */
    val playbackTime: ObservableState<Double> get() = timeFlow

    /** The playhead time, as [timeFlow]. */
    val currentTime: ObservableState<Double> get() = timeFlow

    /** Why the playhead is where it is, as [reasonFlow]. */
    val reason: ObservableState<PlaybackReason> get() = reasonFlow

    /**
     * Each action touches only its own values. SourceAddAction inserts at its index, which must
     * lie between 0 and the list size or add throws IndexOutOfBoundsException.
     */
    override fun dispatch(action: PlaybackAction) {
        when (action) {
            is PlaybackAction.SetActiveSource -> activeSourceId.asMutable().update { action.sourceId }
            is PlaybackAction.SeekAction -> {
                // The reason is stored for every seek, but the active source changes only for a
                // PlayheadSeek carrying a target source. For example, a seek into the second
                // playlist source makes that source active.
                reasonFlow.asMutable().update { action.reason }
                // A seek into another source makes that source the active one.
                val target = (action.reason as? PlaybackReason.PlayheadSeek)?.target?.source
                if (target != null) activeSourceId.asMutable().update { target }
            }
            is PlaybackAction.UpdatePlaybackStateAction -> {
                // A paused state leaves the pause reason as it was; only a playing state clears
                // it.
                stateFlow.asMutable().update { action.state }
                // Playing again ends any hold-back.
                if (action.state.isPlayingState) pauseReasonFlow.asMutable().update { null }
            }
            is PlaybackAction.UpdatePauseReasonAction -> pauseReasonFlow.asMutable().update { action.reason }
            is PlaybackAction.UpdateTime -> timeFlow.asMutable().update { action.time }
            is PlaybackAction.SourceAddAction ->
                sourceIds.asMutable().update { it.toMutableList().apply { add(action.index, action.sourceId) } }
            is PlaybackAction.SourceRemoveAction -> {
                // minus removes only the first occurrence of the id. The active source is cleared
                // when it is the one removed, so a removed id never stays active.
                sourceIds.asMutable().update { it - action.sourceId }
                if (activeSourceId.value == action.sourceId) activeSourceId.asMutable().update { null }
            }
        }
    }
}
