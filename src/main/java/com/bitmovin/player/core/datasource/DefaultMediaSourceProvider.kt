/*
 * Turns a registered source into the MediaSource the player plays. It builds the source's
 * data-source factories and picks an HLS, DASH, Smooth or progressive media source factory by
 * type. It then creates the media source, publishes any live target offset to the source store and
 * attaches the DRM and quality listeners on the main handler. Finally it merges in side-loaded
 * subtitle sources built on the data factory.
 */
package com.bitmovin.player.core.datasource

import android.os.Handler
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.drm.DrmEventForwarder
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.mediasource.SourceEventListener
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import com.bitmovin.player.core.track.MediaSourceQualityListener
import javax.inject.Inject

internal class DefaultMediaSourceProvider @Inject constructor(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val sourceProvider: SourceProvider,
    private val mediaSourceListener: SourceEventListener,
    private val dataSourceFactoryProvider: DataSourceFactoryProvider,
    private val mediaSourceFactoryProvider: MediaSourceFactoryProvider,
    private val subtitleMediaSourceFactory: SubtitleSourceProvider,
    private val downloadQualityTranslator: MediaSourceQualityListener,
    private val store: SourceStore2,
) : DrmMediaSourceProvider {
    override fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider?): MediaSource {
        val internalSource = sourceProvider.getSource(sourceId)
        // Factories are created fresh for each media source, which also reapplies the bandwidth
        // settings.
        val dataSourceFactories = dataSourceFactoryProvider.createDataSourceFactory(internalSource)
        // The when has no else and is used as a value, so it must cover every SourceType: a new
        // type will not compile until it gets a factory here.
        val mediaSourceFactory = when (internalSource.config.type) {
            SourceType.Hls -> mediaSourceFactoryProvider.createHlsMediaSourceFactory(dataSourceFactories)
            SourceType.Dash -> mediaSourceFactoryProvider.createDashMediaSourceFactory(dataSourceFactories)
            SourceType.Smooth -> mediaSourceFactoryProvider.createSsMediaSourceFactory(dataSourceFactories)
            SourceType.Progressive -> mediaSourceFactoryProvider.createProgressiveMediaSourceFactory(dataSourceFactories)
        }
        drmSessionManagerProvider?.let { mediaSourceFactory.setDrmSessionManagerProvider(it) }
        val mediaSource = createMediaItem(internalSource, playerConfig).let {
            mediaSourceFactory.createMediaSource(it)
        }
        // C.TIME_UNSET means the media item has no live target offset, so no action is dispatched.
        // Any other value is converted to seconds first.
        val liveOffsetSeconds = mediaSource.mediaItem.liveConfiguration.targetOffsetMs.takeUnless {
            it == C.TIME_UNSET
        }?.millisToSeconds()
        liveOffsetSeconds?.let {
            store.dispatch(
                SourceAction.UpdateLiveOffsetAction(
                    sourceId = sourceId,
                    liveOffset = it
                )
            )
        }
        // Listeners are registered with mainHandler, so their callbacks run on that handler's
        // thread.
        mediaSource.addDrmEventListener(
            mainHandler,
            DrmEventForwarder(
                drmConfig = internalSource.drmConfig,
            )
        )
        mediaSource.addEventListener(
            mainHandler,
            downloadQualityTranslator
        )
        val sourceWrappedTypedMediaSource = mediaSource.wrapWithListener(
            mediaSourceListener
        )
        // Subtitles use the data factory, so they share its cache wrapping and its Unknown request
        // type.
        val downloadSubtitleMediaSources = subtitleMediaSourceFactory.createSubtitleMediaSources(
            subtitleTracksConfig = internalSource.config.subtitleTracks,
            dataSourceFactory = dataSourceFactories.dataDataSourceFactory
        )
        // Subtitle formats are reported before merging, so the listener already knows them when
        // the merged source is returned.
        mediaSourceListener.onSubtitleFormatsChanged(downloadSubtitleMediaSources.map { it.format }.toList())
        return sourceWrappedTypedMediaSource.mergeMediaSources(downloadSubtitleMediaSources)
    }
}
