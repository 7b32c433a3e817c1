/*
 * Edits and seeks the playlist against the live source list read from sourceProvider on every
 * call. An add or remove updates the source registry, then the local loader, then the cast queue
 * when a remote loader exists, so all three stay in the same order. Bad indexes and unknown
 * sources are dropped without a warning. Removing the active source, or seeking while an active
 * source is live, emits a warning instead. A seek goes to the remote or local playback service
 * depending on the store's connection state.
 */
package com.bitmovin.player.core.playlist

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.LocalSourceLoader
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.cast.SourceRegistry
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.deficiency.emitSeekWarning
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.chromecast.CastSourceLoader
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

internal class PlaylistManager @Inject constructor(
    private val store: PlayerStore2,
    private val sourceRegistry: SourceRegistry,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: PlayerEventEmitter,
    private val localSourceLoader: LocalSourceLoader,
    private val remoteSourceLoader: CastSourceLoader?,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
) : DownloadApi {

    override val sources: List<InternalSource>
        get() = sourceProvider.getSources()

    /**
     * Appends at lastIndex + 1, which is the list size; with 3 sources the new one goes to index
     * 3.
     */
    override fun add(source: Source) = add(source, sourceProvider.getSources().lastIndex + 1)

    override fun add(source: Source, index: Int) {
        val playbackSource = source as InternalSource
        // An empty playlist rejects every add without a warning, and this includes the append
        // overload above.
        if (sourceProvider.getSources().isEmpty()) {
            return
        }

        // The upper bound is size rather than lastIndex so that appending is allowed; with 3
        // sources, 0..3 is accepted while -1 and 4 are ignored.
        if (index !in 0..sourceProvider.getSources().lastIndex + 1) {
            return
        }

        sourceRegistry.addSource(playbackSource, index)
        localSourceLoader.add(playbackSource, index)
        remoteSourceLoader?.insertQueueItem(playbackSource, index)
    }

    override fun remove(source: Source) {
        // Finds the source by equality; -1 means it is not in the playlist, and the call is a
        // no-op.
        val index = sourceProvider.getSources().indexOf(source)

        if (index == -1) {
            return
        }

        removeSource(source, index)
    }

    override fun remove(index: Int) {
        // The range stops at lastIndex, unlike add, because removal needs an existing element.
        if (index !in 0..sourceProvider.getSources().lastIndex) {
            return
        }

        val source = sourceProvider.getSources()[index]
        removeSource(source, index)
    }

    private fun removeSource(source: Source, index: Int) {
        // Checked before any mutation, so a refused removal leaves the registry and both loaders
        // untouched.
        if (source.isActive) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.IncorrectApiUsage,
                    "The current active source must not be removed.",
                ),
            )
            return
        }

        val playbackSource = source as InternalSource
        sourceRegistry.removeSource(playbackSource)
        localSourceLoader.remove(playbackSource, index)
        // The cast queue removes by item, while the local loader uses the index.
        remoteSourceLoader?.removeQueueItem(source)
    }

    override fun seek(source: Source, time: Double) {
        val playbackSource = source as InternalSource

        // Only the active live source is blocked; a live source that is not active can still be
        // seeked.
        if (source.isActive && playbackSource.isLive) {
            eventEmitter.emitSeekWarning()
            return
        }

        // When connected, the seek goes only to the remote service, and it is skipped entirely if
        // no remote service was injected.
        if (store.connection.value == ConnectionState.Connected) {
            remotePlaybackService?.seekToPlaybackSource(source = playbackSource, time = time)
        } else {
            localPlaybackService.seekToPlaybackSource(source = playbackSource, time = time)
        }
    }
}
