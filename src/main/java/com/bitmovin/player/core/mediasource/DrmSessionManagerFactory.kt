/*
 * Supplies the DRM session manager for one source. When the reuse tweak is on and the source has
 * no DRM config, it takes the manager of the playlist entry just before this source and emits an
 * info event. Otherwise, or when no such entry exists, the provider creates a new one.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.session2.DrmSessionManagerProvider2
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

internal class DrmSessionManagerFactory @Inject constructor(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlayerStore2,
    private val sourceProvider: SourceProvider,
    private val drmSessionManagerProvider: DrmSessionManagerProvider2,
    private val eventEmitter: SourceEmitter,
) : DrmSessionManagerSource {

    override fun getSessionManager(): DrmSessionManager {
            val source = sourceProvider.getSourceById(sourceId)
            // The lambda runs only when reuse applies; for ids [a, b, c] and sourceId c,
            // zipWithNext gives null and then b, so b's manager is used; if sourceId is first or
            // absent, the lambda returns null.
            return createDrmSessionManager(source) {
                // The source directly preceding the current one in the playlist
                playbackSessionStore.playbackState.sourceIds.value
                    .zipWithNext { previous, current -> if (current == sourceId) previous else null }
                    .firstOrNull { it != null }
                    ?.let { sourceProvider.getSourceById(it).sourceController.getSessionManager() }
            }
    }

    /**
     * The media item is ignored, so every item gets the manager for this sourceId.
     */
    override operator fun get(mediaItem: MediaItem): DrmSessionManager = getSessionManager()

    private fun createDrmSessionManager(
        source: InternalSource,
        previousDrmSessionManager: () -> DrmSessionManager?,
    ): DrmSessionManager {
        val currentlyReusedDrmSessionManager =
            if (playerConfig.tweaksConfig.useDrmSessionForClearSources && source.config.drmConfig == null) {
                previousDrmSessionManager.invoke()
            } else {
                null
            }

        if (currentlyReusedDrmSessionManager != null) {
            eventEmitter.emit(SourceEvent.Info("Reusing DRM session from previous source for current clear source."))
        }

        return currentlyReusedDrmSessionManager ?: drmSessionManagerProvider.create(source)
    }
}
