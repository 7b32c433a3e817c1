/*
 * Extends the media3 chunk sample stream so that chunk loads failing with a connection error, as
 * judged by NetworkErrors, are retried without limit, while every other load error keeps the base
 * class's handling. All construction arguments are passed straight through to the parent
 * unchanged.
 */
package com.bitmovin.player.core.chunk

import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.chunk.Chunk
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream
import androidx.media3.exoplayer.source.chunk.ChunkSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader

import com.bitmovin.player.core.deficiency.NetworkErrors

import java.io.IOException

/**
 * Forwards every argument to ChunkSampleStream in the same order, and adds fixed values false and
 * null for the last two base constructor parameters.
 */
internal class RetryingChunkStream<T : ChunkSource>(
    primaryTrackType: Int,
    embeddedTrackTypes: IntArray?,
    embeddedTrackFormats: Array<Format>?,
    chunkSource: T,
    callback: SequenceableLoader.Callback<ChunkSampleStream<T>>,
    allocator: Allocator,
    positionUs: Long,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher
) : ChunkSampleStream<T>(
    primaryTrackType,
    embeddedTrackTypes,
    embeddedTrackFormats,
    chunkSource,
    callback,
    allocator,
    positionUs,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    false,
    null
) {
    /**
     * The loader calls this when a chunk load throws, and the returned action tells it what to do
     * next; errorCount is the number of errors this load has hit so far, including this one.
     */
    override fun onLoadError(
        loadable: Chunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        // Infinitely retry fragment requests if they fail because of connection error.
        return if (NetworkErrors.isConnectionError(error))
            // Resetting the error count means connection failures never raise the count that the
            // base handling sees, so a later non-connection error on the same load is judged as if
            // it were the first.
            Loader.RETRY_RESET_ERROR_COUNT
        else
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
    }
}
