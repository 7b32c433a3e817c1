/*
 * Constructs the base filetype extractor, DASH and Smooth Streaming factories, which
 * DefaultMediaSourceFactoryProvider then configures further.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.player.core.dash3.CustomDashMediaSource
import com.bitmovin.player.core.dash3.PlayerDashChunkSource
import com.bitmovin.player.core.hls.FiletypeExtractorFactory
import com.bitmovin.player.core.smoothstreaming.SmoothStreamingChunkSourceFactory
import com.bitmovin.player.core.smoothstreaming.SmoothStreamingMediaSource

/**
 * The fallback flag passes through unchanged, while the first argument is the same fixed value for
 * every factory made here.
 */
internal fun createFiletypeExtractorFactory(useFiletypeForFallback: Boolean): FiletypeExtractorFactory {
    return FiletypeExtractorFactory(4, useFiletypeForFallback)
}

/**
 * Manifests load through the holder's manifestFactory, and chunks use whatever chunk source
 * factory the caller built.
 */
internal fun createDashFactory(
    factoryHolder: DataSourceFactoryHolder,
    chunkSourceFactory: PlayerDashChunkSource.PlayerDashChunkSourceFactory,
): CustomDashMediaSource.CustomDashMediaSourceFactory {
    return CustomDashMediaSource.CustomDashMediaSourceFactory(
        chunkSourceFactory = chunkSourceFactory,
        manifestDataSourceFactory = factoryHolder.manifestFactory,
    )
}

/**
 * Chunks read through the holder's dataFactory and manifests through its manifestFactory.
 */
internal fun createSmoothStreamingFactory(
    factoryHolder: DataSourceFactoryHolder,
): SmoothStreamingMediaSource.SmoothStreamingMediaSourceFactory {
    return SmoothStreamingMediaSource.SmoothStreamingMediaSourceFactory(
        SmoothStreamingChunkSourceFactory(factoryHolder.dataFactory),
        factoryHolder.manifestFactory,
    )
}
