/*
 * A progressive media source that creates ProgressivePeriod instead of the stock period, so
 * connection errors are retried. It also asks the data source factory for a source tagged as
 * progressive media when the factory supports that. Factory2 builds this source in place of
 * ProgressiveMediaSource, using the factory's configured extractor factory, DRM provider, error
 * policy and loading interval.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.upstream.DataSourceProvider

internal class ProgressiveSource(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int,
) : ProgressiveMediaSource(
    mediaItem,
    dataSourceFactory,
    progressiveMediaExtractorFactory,
    drmSessionManager,
    loadableLoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes,
) {
    /**
     * Runs for each period the player requests. Every period gets its own data source, extractor
     * and event dispatchers built for the given ID.
     */
    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ): MediaPeriod {
        // A DataSourceProvider is asked for a data source for HttpRequestType.MediaProgressive.
        // Any other factory falls back to its plain createDataSource().
        val dataSource = dataSourceFactory.let { factory ->
            if (factory is DataSourceProvider) factory.createDataSource(HttpRequestType.MediaProgressive) else factory.createDataSource()
        }
        // When the source was prepared with a transfer listener, it is attached so this period's
        // byte transfers are reported. When it is null, nothing is attached.
        transferListener?.let { dataSource.addTransferListener(it) }
        // listener = this lets the source receive the period's duration and seekability updates.
        // The image duration is converted from ms to us, e.g. 5000 ms becomes 5,000,000 us.
        return ProgressivePeriod(
            uri = localConfiguration.uri,
            dataSource = dataSource,
            progressiveMediaExtractor = progressiveMediaExtractorFactory.createProgressiveMediaExtractor(playerId),
            drmSessionManager = drmSessionManager,
            drmEventDispatcher = createDrmEventDispatcher(id),
            loadErrorHandlingPolicy = loadableLoadErrorHandlingPolicy,
            mediaSourceEventDispatcher = createEventDispatcher(id),
            listener = this,
            allocator = allocator,
            customCacheKey = localConfiguration.customCacheKey,
            continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes,
            singleSampleDurationUs = Util.msToUs(localConfiguration.imageDurationMs),
        )
    }

    /**
     * Only createMediaSource is overridden, so settings made through the
     * ProgressiveMediaSource.Factory builder still apply and are read back from its fields.
     */
    class Factory2(dataSourceFactory: DataSource.Factory) : ProgressiveMediaSource.Factory(dataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource {
            // The DRM session manager is looked up per media item from the configured provider.
            return ProgressiveSource(
                mediaItem,
                dataSourceFactory,
                progressiveMediaExtractorFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes,
            )
        }
    }
}
