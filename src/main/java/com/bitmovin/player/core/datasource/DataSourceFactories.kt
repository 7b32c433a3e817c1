/*
 * Seeds the bandwidth meter from the player config and, when a cache applies, wraps each factory
 * in a DataSourceFactoryHolder with a media3 CacheDataSource.Factory. configureDataSources
 * replaces the holder's fields in place, so it must run after the holder is built and before its
 * factories are used. Offline sources get a writable cache with their resource-identifier
 * callback, other sources reuse the external cache read-only, and with neither cache the factories
 * are left unchanged.
 */
package com.bitmovin.player.core.datasource

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.network.BandwidthMeter
import com.bitmovin.player.core.offline.CacheRegistry
import com.bitmovin.player.core.offlinesupport.toFunction

/**
 * Reassigns the holder's fields to cache-wrapped versions, and all of these wrappers share the
 * same cache, callback and read-only flag.
 */
private fun DataSourceFactoryHolder.applyCache(
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback?,
    readOnly: Boolean
) {
    manifestDataSourceFactory = createCacheDataSourceFactory(manifestDataSourceFactory, cache, resourceIdentifierCallback, readOnly)
    variantDataSourceFactory = variantDataSourceFactory?.let {
        createCacheDataSourceFactory(it, cache, resourceIdentifierCallback, readOnly)
    }
    dataDataSourceFactory = createCacheDataSourceFactory(dataDataSourceFactory, cache, resourceIdentifierCallback, readOnly)
}

private fun BandwidthMeter.applyBandwidthConfig(playerConfig: PlayerConfig) {
    val bandwidthOverride = playerConfig.adaptationConfig.initialBandwidthEstimateOverride
    // A null or negative override falls back to 1_000_000L, while zero passes through: -1 gives
    // 1_000_000 and 0 gives 0.
    val initialBandwidthEstimate = if (bandwidthOverride == null || bandwidthOverride < 0) {
        1_000_000L
    } else {
        bandwidthOverride
    }
    setInitialBandwidthEstimate(initialBandwidthEstimate)

    // Non-positive limits fall back to 2000, so both 0 and -5 yield 2000.
    val weightLimit = playerConfig.tweaksConfig.bandwidthEstimateWeightLimit.takeIf { it > 0 } ?: 2000
    setBandwidthWeightLimit(weightLimit)
}

/**
 * Cache hits are read from files through FileDataSource, and misses go to the given upstream
 * factory.
 */
private fun createCacheDataSourceFactory(
    factory: DataSource.Factory,
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback?,
    readOnly: Boolean
): CacheDataSource.Factory {
    val cacheFactory = CacheDataSource.Factory().apply {
        setCache(cache)
        setUpstreamDataSourceFactory(factory)
        setCacheReadDataSourceFactory(FileDataSource.Factory())
        // A null sink factory stops CacheDataSource from writing, so a read-only cache serves only
        // what is already stored.
        setCacheWriteDataSinkFactory(if (readOnly) null else CacheDataSink.Factory().setCache(cache))
        // With a callback, each DataSpec's cache key comes from it through toFunction. Without
        // one, the factory's default key is kept.
        resourceIdentifierCallback?.let { resolver ->
            val adapter = toFunction(resolver)
            setCacheKeyFactory { dataSpec -> adapter(dataSpec) }
        }
    }
    return cacheFactory
}

/**
 * Maps a source type to its manifest request type. Types other than HLS, Smooth and DASH map to
 * Unknown.
 */
private fun SourceConfig.toHttpRequestType() = when (type) {
    SourceType.Hls -> HttpRequestType.ManifestHlsMaster
    SourceType.Smooth -> HttpRequestType.ManifestSmooth
    SourceType.Dash -> HttpRequestType.ManifestDash
    else -> HttpRequestType.Unknown
}

internal fun getHttpRequestType(config: SourceConfig) = config.toHttpRequestType()

internal fun configureDataSources(
    dataSourceFactories: DataSourceFactoryHolder,
    config: SourceConfig,
    externalCache: Cache?,
    context: Context
) = dataSourceFactories.configureOfflineCache(config, externalCache, context)

internal fun configureBandwidthMeter(bandwidthMeter: BandwidthMeter, playerConfig: PlayerConfig) =
    bandwidthMeter.applyBandwidthConfig(playerConfig)

private fun DataSourceFactoryHolder.configureOfflineCache(
    sourceConfig: SourceConfig,
    externalCache: Cache?,
    context: Context
) {
    when (sourceConfig) {
        is OfflineSourceConfig -> {
            val cache = CacheRegistry.getOrCreateCache(sourceConfig.cacheDirectory, context)
            applyCache(cache, sourceConfig.resourceIdentifierCallback, readOnly = false)
        }
        else -> externalCache?.let { cache ->
            applyCache(cache, null, readOnly = true)
        }
    }
}
