/*
 * Drives the receiver's queue from the player's sources through the current cast session.
 * loadPlaylist fills in missing arguments from the player config and the active source, then
 * passes everything to the media loader. insertQueueItem and removeQueueItem edit the live queue
 * one item at a time. All three do nothing when there is no session or remote client.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.injection.DependencyCreator
import com.bitmovin.player.core.player.internalSources
import com.bitmovin.player.core.remote.currentSession
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import org.json.JSONObject
import javax.inject.Inject

internal class CastSourceLoader @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val dependencyCreator: DependencyCreator,
    private val sourceProvider: SourceProvider,
    private val castContext: CastContext,
    private val castMediaLoader: CastMediaLoader,
    private val castSourcesMapper: CastSourcesMapper,
) {

    fun loadPlaylist(
        playlistConfig: PlaylistConfig,
        playbackSpeed: Float,
        autoplay: Boolean? = null,
        startIndex: Int? = null,
        startOffset: Double? = null,
        forceLoadCall: Boolean = false,
    ) {
        val currentSource = sourceProvider.getActiveSourceOrNull()
        val castSession = castContext.currentSession ?: return

        val mediaSources = playlistConfig.internalSources
        val remoteControlConfig = playerConfig.remoteControlConfig
        // An explicit autoplay value wins; null falls back to the player's autoplay setting.
        val shouldAutoplay = autoplay ?: playerConfig.playbackConfig.isAutoplayEnabled
        // Example: with sources [A, B, C] and B active, loading starts at index 1. If the active
        // source is missing from the list or absent, indexOf gives -1, which is raised to 0.
        val startingIndex = startIndex
            ?: playlistConfig.sources.indexOf<Source?>(currentSource).coerceAtLeast(0)
        // A given offset wins, such as the local time passed at cast start; otherwise the active
        // source's configured start offset is used, or null.
        val offset = startOffset ?: currentSource?.config?.options?.startOffsetOf()

        castMediaLoader.load(
            castSession,
            mediaSources,
            remoteControlConfig,
            shouldAutoplay,
            playbackSpeed,
            startingIndex,
            offset,
            forceLoadCall,
        )
    }

    fun insertQueueItem(source: InternalSource, index: Int) {
        val remoteMediaClient = castContext.currentSession?.remoteMediaClient

        if (remoteMediaClient != null) {
            val mediaInfo =
                dependencyCreator.mediaInfoFactory(source.config, playerConfig.remoteControlConfig)
                    .create()
            val queueItem = MediaQueueItem.Builder(mediaInfo).build()
            // The new item goes before whichever item currently sits at index in the receiver's
            // queue.
            val itemId = remoteMediaClient.mediaQueue.itemIdAtIndex(index)

            remoteMediaClient.queueInsertItems(
                arrayOf(queueItem),
                /* insertBeforeItemId= */
                itemId,
                JSONObject(),
            )
        }
    }

    fun removeQueueItem(source: Source) {
        val remoteMediaClient = castContext.currentSession?.remoteMediaClient

        if (remoteMediaClient != null) {
            // Removal is skipped when the mapper has no item id for the source.
            val itemId = castSourcesMapper.getItemIdForSource(source)

            if (itemId != null) {
                remoteMediaClient.queueRemoveItem(itemId, JSONObject())
            }
        }
    }
}
