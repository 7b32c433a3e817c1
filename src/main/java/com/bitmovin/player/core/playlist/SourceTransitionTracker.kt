/*
 * Keeps the store's active source id in step with two triggers: ExoPlayer media item transitions,
 * through a listener registered at construction, and explicit onSourceChanged calls. Both read the
 * previous id from the store before dispatching the new one. A PlaylistTransition event is emitted
 * only when a previous id existed and differs from the new one. dispose must be called to detach
 * the listener from the player.
 */
package com.bitmovin.player.core.playlist

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.getSourceId
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

internal class SourceTransitionTracker @Inject constructor(
    private val store: PlayerStore2,
    private val exoPlayer: ExoPlayerWrapper,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceProvider,
) : SourceTransitionListener {

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The old id is read from the store at callback time, before updateCurrentSource
            // dispatches the change, so it still holds the previous active source.
            handleMediaItemChange(
                oldItemId = store.playbackState.activeSourceId.value,
                newItemId = mediaItem?.getSourceId(),
            )
        }
    }

    init {
        exoPlayer.addListener(playerListener)
    }

    override fun onSourceChanged(oldSource: InternalSource?, newSource: InternalSource?) {
        updateCurrentSource(
            oldItemId = store.playbackState.activeSourceId.value,
            newItemId = newSource?.id,
        )
    }

    /**
     * A null new id leaves the store unchanged. A repeated id is dispatched again but emits no
     * event; for example, "a" then "a" gives no transition, while "a" then "b" gives one.
     */
    private fun updateCurrentSource(oldItemId: String?, newItemId: String?) {
        if (newItemId == null) {
            return
        }

        store.dispatch(PlaybackAction.SetActiveSource(newItemId))

        if (oldItemId != null && oldItemId != newItemId) {
            emitPlaylistTransition(oldItemId, newItemId)
        }
    }

    private fun emitPlaylistTransition(fromItemId: String, toItemId: String) {
        // Both ids must resolve through sourceProvider, or no event is sent. The store has already
        // been updated by then either way.
        val fromSource = sourceProvider.getSourceById(fromItemId) ?: return
        val toSource = sourceProvider.getSourceById(toItemId) ?: return

        eventEmitter.emit(PlayerEvent.PlaylistTransition(fromSource, toSource))
    }

    private fun handleMediaItemChange(oldItemId: String?, newItemId: String?) {
        updateCurrentSource(oldItemId, newItemId)
    }

    override fun dispose() {
        exoPlayer.removeListener(playerListener)
    }
}
