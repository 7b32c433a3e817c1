/*
 * A progressive period that changes only load error handling. A failure that NetworkErrors
 * classifies as a connection error is retried with its error count reset. Any other error goes to
 * ProgressiveMediaPeriod's default handling.
 */
package com.bitmovin.player.core.mediasource

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import com.bitmovin.player.core.deficiency.NetworkErrors
import java.io.IOException

/**
 * A progressive media period that keeps retrying loads which failed with a connection error.
 */
internal class ProgressivePeriod(
    uri: Uri,
    dataSource: DataSource,
    progressiveMediaExtractor: ProgressiveMediaExtractor,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    listener: ProgressiveMediaPeriod.Listener,
    allocator: Allocator,
    customCacheKey: String?,
    continueLoadingCheckIntervalBytes: Int,
    singleSampleDurationUs: Long,
) : ProgressiveMediaPeriod(
    uri,
    dataSource,
    progressiveMediaExtractor,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    listener,
    allocator,
    customCacheKey,
    continueLoadingCheckIntervalBytes,
    singleSampleDurationUs,
) {
    /**
     * Called by the loader for each failed load attempt. errorCount is the number of consecutive
     * failures of this loadable.
     */
    override fun onLoadError(
        loadable: ExtractingLoadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): Loader.LoadErrorAction {
        // Because the count is reset on every connection error, it never grows across these
        // failures. A connection that keeps failing is retried again and again instead of hitting
        // the policy's retry limit.
        return if (NetworkErrors.isConnectionError(error)) {
            // don't treat network errors as fatal errors
            Loader.RETRY_RESET_ERROR_COUNT
        } else {
            // Other errors, such as extraction failures, follow the load error handling policy as
            // usual and may end the load.
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
        }
    }
}
