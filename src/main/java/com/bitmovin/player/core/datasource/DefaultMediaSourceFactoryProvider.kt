/*
 * Builds the media3 source factories for DASH, progressive, HLS and Smooth Streaming from a
 * DataSourceFactoryHolder, each set up from the injected configuration and collaborators. The
 * DASH, HLS and Smooth Streaming factories share one CompositeLoaderFactoryImpl. DASH also gets
 * the base URL exclusion list and a manifest parser that reports warnings through the
 * SourceEmitter. Config values are read from configService.config each time a create method runs,
 * not once at construction.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.dash3.CustomDashMediaSource
import com.bitmovin.player.core.dash3.PlayerDashChunkSource
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.hls.BitmovinHlsMediaSource
import com.bitmovin.player.core.hls.HlsExtractorFactory
import com.bitmovin.player.core.injection.MediaUtils
import com.bitmovin.player.core.injection.TimeUnits
import com.bitmovin.player.core.manifest.DashManifestParserFactory
import com.bitmovin.player.core.mediasource.CompositeLoaderFactoryImpl
import com.bitmovin.player.core.mediasource.ProgressiveSource
import com.bitmovin.player.core.hlsplaylist.HlsPlaylistTracker2
import javax.inject.Inject

/**
 * The class keeps no state beyond its injected collaborators, and each create method returns a
 * newly configured factory.
 */
internal class DefaultMediaSourceFactoryProvider @Inject constructor(
    private val configService: ConfigService,
    private val liveConfig: SourceLiveConfig,
    private val bitmovinDashMediaSourceTimeDelegate: CustomDashMediaSource.UtcTimestampProvider,
    private val loaderFactory: CompositeLoaderFactoryImpl,
    private val baseUrlExclusionList: BaseUrlExclusionList,
    private val eventEmitter: SourceEmitter,
) : MediaSourceFactoryProvider {
    override fun createDashMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): DashMediaSource.Factory {
        // Configured seconds become milliseconds, e.g. 2 gives 2000. A negative value is dropped
        // as if unset, so the defaults below apply, while zero passes through as 0.
        val windowUpdateInterval = configService.config
            .tweaksConfig
            .localDynamicDashWindowUpdateInterval
            ?.takeUnless { it < 0 }
            ?.let { TimeUnits.secondsToMillis(it).toInt() }
        // Chunks load through the holder's dataDataSourceFactory via PlayerDashChunkSource;
        // createDashFactory supplies the manifest factory.
        return createDashFactory(
            factoryHolder = factoryHolder,
            chunkSourceFactory = PlayerDashChunkSource.PlayerDashChunkSourceFactory(factoryHolder.dataDataSourceFactory),
        ).apply {
            // A configured target latency disables injection, switches to the injected timestamp
            // source and uses a 100 ms fallback; otherwise the fallback is 5000 ms. Either
            // fallback applies only when no non-negative interval was configured.
            if (liveConfig.targetLatency != null) {
                setInjectionEnabled(false)
                setTargetLiveOffsetMs(windowUpdateInterval ?: 100)
                setTimestampSource(bitmovinDashMediaSourceTimeDelegate)
            } else {
                setTargetLiveOffsetMs(windowUpdateInterval ?: 5000)
            }
            // Problems found by the manifest parser are reported as SourceEvent.Warning through
            // emitWarning.
            setManifestParser(DashManifestParserFactory(::emitWarning))
            setCompositeSequenceableLoaderFactory(loaderFactory)
            setBaseUrlExclusions(baseUrlExclusionList)
        }
    }

    /**
     * Progressive playback needs only the data data source factory; no config values apply.
     */
    override fun createProgressiveMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): ProgressiveSource.Factory {
        return ProgressiveSource.Factory(factoryHolder.dataDataSourceFactory)
    }

    /**
     * Segments go through HlsExtractorFactory over the data data source factory, while playlists
     * are handled by the tracker from createPlaylistTracker. That tracker receives the holder
     * captured here plus the three arguments media3 passes to the tracker factory.
     */
    override fun createHlsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): HlsMediaSource.Factory {
        return BitmovinHlsMediaSource.BitmovinHlsMediaSourceFactory(HlsExtractorFactory(factoryHolder.dataDataSourceFactory))
            .setExtractorFactory(createFiletypeExtractorFactory(configService.config.tweaksConfig.useFiletypeExtractorFallbackForHls))
            .setAllowChunklessPreparation(configService.config.tweaksConfig.allowChunklessPreparationForHls)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .setPlaylistTrackerFactory { dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory ->
                createPlaylistTracker(factoryHolder, dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory)
            }
    }

    override fun createSsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): SsMediaSource.Factory {
        return createSmoothStreamingFactory(factoryHolder)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .apply {
                // The offset is in seconds, e.g. 3 gives 3000 ms. A negative value leaves the
                // factory's own delay untouched.
                val liveEdgeOffset = configService.config.liveConfig.liveEdgeOffset
                if (liveEdgeOffset >= 0) {
                    setLivePresentationDelayMs(MediaUtils.secondsToMillisValue(liveEdgeOffset))
                }
            }
    }

    /**
     * Bridges the parser's warning callback to the source event stream.
     */
    private fun emitWarning(code: SourceWarningCode, message: String) {
        eventEmitter.emit(SourceEvent.Warning(code = code, message = message))
    }

    private fun createPlaylistTracker(
        factoryHolder: DataSourceFactoryHolder,
        dataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory,
    ): HlsPlaylistTracker {
        // The manifest and variant factories are passed as primary and fallback.
        // variantDataSourceFactory must be non-null here, or the !! throws a NullPointerException
        // when media3 asks for a tracker.
        return HlsPlaylistTracker2(
            primaryDataSourceFactory = DefaultHlsDataSourceFactory(factoryHolder.manifestDataSourceFactory),
            fallbackDataSourceFactory = DefaultHlsDataSourceFactory(factoryHolder.variantDataSourceFactory!!),
            loadErrorHandlingPolicy = loadErrorHandlingPolicy,
            playlistParserFactory = playlistParserFactory,
        )
    }
}
