/*
 * Turns ExoPlayer timeline updates into window information for one source and dispatches it to the
 * source store. The listener is added at construction and removed in dispose. On each timeline
 * change the source's window is looked up and converted, it keeps the session start times already
 * stored, and the result is dispatched.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.findWindowBySourceId
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class DvrWindowUpdater @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable, Player.Listener {
    init {
        exoPlayer.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val currentWindowInformation = store.getState(SourceStateStore::class, sourceId).windowInformation.value

        // A missing or placeholder window leaves the store unchanged. A failed conversion, such as
        // a negative duration, is reported as a source error, and nothing is dispatched.
        val newWindowInformation = try {
            val exoPlayerWindow = timeline.findWindowBySourceId(sourceId)
                ?.takeUnless { it.isPlaceholder }
                ?: return

            exoPlayerWindow.toWindowInformation()
        } catch (exception: Exception) {
            eventEmitter.emit(
                SourceEvent.Error(
                    SourceErrorCode.General,
                    exception.message ?: "Unable to process DVR window",
                ),
            )
            return
        }

        // Reuses the stored session start times so they stay fixed across updates; only when
        // nothing is stored yet does the new window supply its own.
        val mergedWindowInformation = currentWindowInformation?.let {
            newWindowInformation.withSessionStartTimes(it.sessionStartTime, it.localSessionStartTime)
        } ?: newWindowInformation

        store.dispatch(SourceAction.WindowInfoAction(sourceId, mergedWindowInformation))
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }
}
