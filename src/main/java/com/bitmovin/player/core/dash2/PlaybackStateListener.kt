/*
 * Turns media metadata into events in two steps. onMetadata2 works out a start time from the
 * source's window information, stores it in metadataStartTimes and emits a source metadata parsed
 * event on that source. onMetadata then looks up the stored time and emits a player metadata event
 * on the main scope. If onMetadata2 has not run for that metadata, onMetadata falls back to the
 * current playback time. reset empties the stored times, and dispose cancels any events still
 * waiting to be emitted.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.getSourceId
import com.bitmovin.player.core.latency.isVod
import com.bitmovin.player.core.latency.toPlayerTimestamp
import com.bitmovin.player.core.metadata.MetadataListener
import com.bitmovin.player.core.metadata.toPlayerMetadataEvent
import com.bitmovin.player.core.metadata.toSourceMetadataParsedEvent
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Forwards ExoPlayer metadata as player metadata events and as source metadata parsed events.
 */
internal class PlaybackStateListener(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : MetadataListener, Player.Listener, Disposable {
    /**
     * Player metadata events are emitted in coroutines launched on this scope, so cancelling it in
     * dispose drops any emission that has not run yet.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Entries are keyed by metadata whose presentation time is unset. They are removed only by
     * reset.
     */
    private val metadataStartTimes = mutableMapOf<Metadata, Double>()

    override fun dispose() {
        scope.cancel()
    }

    fun reset() {
        metadataStartTimes.clear()
    }

    override fun onMetadata(exoMetadata: Metadata) {
        // Ignore empty metadata.
        if (exoMetadata.length() == 0) {
            return
        }

        // When toPlayerMetadataEvent returns null, nothing is launched or emitted.
        exoMetadata.toPlayerMetadataEvent(
            startTime = startTimeOf(exoMetadata),
        )?.let { playerMetadataEvent ->
            scope.launch {
                eventEmitter.emit(playerMetadataEvent)
            }
        }
    }

    override fun onMetadata2(
        metadata: Metadata,
        startTime: Double,
        windowIndex: Int?,
    ) {
        // Without a window index the source can't be found. No start time is stored, so onMetadata
        // later uses the current playback time.
        if (metadata.length() == 0 || windowIndex == null) return

        val window = exoPlayer.currentTimeline.getWindow(windowIndex, Timeline.Window())
        // The timeline window's media item carries the source id, which ties this metadata to its
        // source.
        val source = sourceProvider.getSourceById(window.mediaItem.getSourceId())
        // Store the source relative start time so that the player metadata event can look it up later.
        val adjustedStartTime = source.resolveStartTime(startTime) ?: startTime
        // Keying by the reset copy lets startTimeOf match this entry even when the metadata
        // arrives with another presentation time. A repeat of the same metadata overwrites the
        // earlier time.
        metadataStartTimes[metadata.resetPresentationTime()] = adjustedStartTime

        // Emit the metadata on the source with the adjusted start time.
        metadata.toSourceMetadataParsedEvent(
            startTime = adjustedStartTime,
        )?.let { sourceMetadataParsedEvent ->
            source.eventEmitter.emit(sourceMetadataParsedEvent)
        }
    }

    private fun startTimeOf(metadata: Metadata): Double {
        // Metadata is looked up without its presentation time, so that copies differing only in it match.
        val metadataWithoutPresentationTime = metadata.resetPresentationTime()
        // Without a stored entry, the current playback time is used.
        return metadataStartTimes[metadataWithoutPresentationTime]
            ?: store.playbackState.currentTime.value.toDouble()
    }

    /**
     * Returns null while the source has no window information, and the caller then keeps the raw
     * start time. For VOD the time passes through unchanged; otherwise it is converted to a player
     * timestamp using the source's config type.
     */
    private fun InternalSource.resolveStartTime(startTime: Double): Double? {
        return this@PlaybackStateListener.store.getState(SourceStateStore::class, this.id)
            .windowInformation
            .value
            ?.let { windowInfo ->
                if (windowInfo.isVod) startTime else windowInfo.toPlayerTimestamp(startTime, this.config.type)
            }
    }
}
