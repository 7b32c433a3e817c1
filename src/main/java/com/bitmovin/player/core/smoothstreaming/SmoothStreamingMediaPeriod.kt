/*
 * Customises the Smooth Streaming media period so each selected track is loaded by a
 * RetryingChunkStream instead of the base sample stream. For each selection it creates a chunk
 * source through the period's chunk source factory, which may be the request-type aware factory.
 * It then wraps that source together with the period's allocator and its DRM and error handling
 * objects. All state comes from the base period, and the constructor only forwards its arguments.
 */
package com.bitmovin.player.core.smoothstreaming

import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.smoothstreaming.SsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaPeriod
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import com.bitmovin.player.core.chunk.RetryingChunkStream

internal class SmoothStreamingMediaPeriod(
    manifest: SsManifest,
    chunkSourceFactory: SsChunkSource.Factory,
    transferListener: TransferListener?,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    cmcdConfiguration: CmcdConfiguration?,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    allocator: Allocator,
) : SsMediaPeriod(
    manifest,
    chunkSourceFactory,
    transferListener,
    compositeSequenceableLoaderFactory,
    cmcdConfiguration,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    manifestLoaderErrorThrower,
    allocator
) {
    override fun buildSampleStream(
        selection: ExoTrackSelection,
        positionUs: Long
    ): ChunkSampleStream<SsChunkSource> {
        // The selection's position in trackGroups is used as the stream element index. This relies
        // on trackGroups listing one group per stream element in manifest order, so the third
        // group maps to streamElements[2].
        val streamElementIndex = trackGroups.indexOf(selection.trackGroup)
        val chunkSource = chunkSourceFactory.createChunkSource(
            manifestLoaderErrorThrower,
            manifest,
            streamElementIndex,
            selection,
            transferListener,
            cmcdConfiguration
        )

        // The manifest entry at the same index supplies the track type, so the stream's type and
        // its chunk source refer to the same element.
        return RetryingChunkStream(
            manifest.streamElements[streamElementIndex].type,
            null,
            null,
            chunkSource,
            this,
            allocator,
            positionUs,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            mediaSourceEventDispatcher
        )
    }
}
