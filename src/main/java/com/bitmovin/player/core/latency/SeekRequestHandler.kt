package com.bitmovin.player.core.latency

import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.playback.PlaybackOrigin
import com.bitmovin.player.core.playback.PlaybackPosition
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore

import javax.inject.Inject

/**
 * Turns seek calls into a PlayheadSeek action in the store rather than seeking the player
 * directly.
 */
internal class SeekRequestHandler @Inject constructor(
    private val store: PlayerStore2,
) : PlaybackSeeker {

    /**
     * Read on each call so the seek origin reflects the store at dispatch time.
     */
    private fun getCurrentSourceId(): String? = store.playbackState.activeSourceId.value

    private fun findWindowInformation(source: String) =
        store.getState(SourceStateStore::class, source).windowInformation.value

    /**
     * Seeking within the same live source is ignored and dispatches nothing.
     */
    override fun seek(to: InternalSource, position: Double, apiTransparentSeek: Boolean) {
        val oldSource = getCurrentSourceId()
        // A seek to a different source is always dispatched, even if that source is live.
        if (oldSource == to.id && findWindowInformation(to.id)?.isLive == true) {
            return
        }
        val fromPosition = PlaybackPosition(source = oldSource, position = store.playbackState.position.value)
        // Negative targets are clamped to 0.0.
        val toPosition = PlaybackPosition(source = to.id, position = position.coerceAtLeast(0.0))
        // Only seeks flagged apiTransparentSeek are marked as public; all others are internal.
        val userIntent = PlaybackReason.PlayheadSeek(
            origin = PlaybackOrigin.Public.takeIf { apiTransparentSeek } ?: PlaybackOrigin.Internal,
            source = fromPosition,
            target = toPosition,
        )
        store.dispatch(action = PlaybackAction.SeekAction(userIntent))
    }
}
