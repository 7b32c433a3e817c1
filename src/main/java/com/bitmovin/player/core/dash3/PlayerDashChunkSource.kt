/*
 * Builds DASH chunk sources that load segments through a data source created for each track. The
 * DASH pipeline calls the factory once per track. Each call gets a data source from the wrapped
 * factory, using a request type taken from the track type when that factory is a
 * DataSourceProvider. It then attaches any transfer listener and passes every other argument
 * unchanged to the library's default chunk source. The subclass adds no behaviour of its own, so
 * segment selection, base URL exclusion and emsg handling stay with the parent.
 */
package com.bitmovin.player.core.dash3

import androidx.media3.common.Format
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.DashChunkSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.dash.PlayerEmsgHandler
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import com.bitmovin.player.core.datasource.DataSourceProvider
import com.bitmovin.player.core.mediasource.toHttpRequestType

/**
 * Forwards every constructor argument positionally to the default DASH chunk source, so the order
 * must match the parent's. Several parameters share a type, such as the Int index and count
 * values, and a swap there would still compile.
 */
class PlayerDashChunkSource(
    chunkExtractorFactory: ChunkExtractor.Factory,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    manifest: DashManifest,
    baseUrlExclusionList: BaseUrlExclusionList,
    periodIndex: Int,
    adaptationSetIndices: IntArray,
    trackSelection: ExoTrackSelection,
    trackType: Int,
    dataSource: DataSource,
    elapsedRealtimeOffsetMs: Long,
    maxSegmentsPerLoad: Int,
    enableEventMessageTrack: Boolean,
    closedCaptionFormats: List<Format>,
    playerTrackEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
    playerId: PlayerId,
    cmcdConfiguration: CmcdConfiguration?,
) : DefaultDashChunkSource(
    chunkExtractorFactory,
    manifestLoaderErrorThrower,
    manifest,
    baseUrlExclusionList,
    periodIndex,
    adaptationSetIndices,
    trackSelection,
    trackType,
    dataSource,
    elapsedRealtimeOffsetMs,
    maxSegmentsPerLoad,
    enableEventMessageTrack,
    closedCaptionFormats,
    playerTrackEmsgHandler,
    playerId,
    cmcdConfiguration,
) {
    /**
     * Defaults to the bundled chunk extractor and one segment per load, and these two values are
     * shared by every chunk source it creates.
     */
    class PlayerDashChunkSourceFactory(
        private val dataSourceFactory: DataSource.Factory,
        private val chunkExtractorFactory: ChunkExtractor.Factory = BundledChunkExtractor.FACTORY,
        private val maxSegmentsPerLoad: Int = 1,
    ) : DashChunkSource.Factory {
        override fun createDashChunkSource(
            manifestLoaderErrorThrower: LoaderErrorThrower,
            manifest: DashManifest,
            baseUrlExclusionList: BaseUrlExclusionList,
            periodIndex: Int,
            adaptationSetIndices: IntArray,
            trackSelection: ExoTrackSelection,
            trackType: Int,
            elapsedRealtimeOffsetMs: Long,
            enableEventMessageTrack: Boolean,
            closedCaptionFormats: List<Format>,
            playerEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
            transferListener: TransferListener?,
            playerId: PlayerId,
            cmcdConfiguration: CmcdConfiguration?,
        ): DashChunkSource {
            // A data source provider creates its data source for the request type of the track
            val dataSource = when (dataSourceFactory) {
                is DataSourceProvider -> {
                    // Uses the provider's named-argument overload rather than the plain factory
                    // call, so the track's request type reaches the created data source.
                    dataSourceFactory.createDataSource(
                        httpRequestType = trackType.toHttpRequestType()
                    )
                }
                else -> {
                    // The non-null assertion throws a NullPointerException if the wrapped factory
                    // returns null, so a chunk source is never built without a data source.
                    dataSourceFactory.createDataSource()!!
                }
            }

            // The listener is attached to this track's data source only, so it is told about this
            // track's segment transfers; a null listener leaves the data source without one.
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener)
            }

            // Each call returns a new chunk source that owns the data source created above; no
            // data source is reused between tracks.
            return PlayerDashChunkSource(
                chunkExtractorFactory = chunkExtractorFactory,
                manifestLoaderErrorThrower = manifestLoaderErrorThrower,
                manifest = manifest,
                baseUrlExclusionList = baseUrlExclusionList,
                periodIndex = periodIndex,
                adaptationSetIndices = adaptationSetIndices,
                trackSelection = trackSelection,
                trackType = trackType,
                dataSource = dataSource,
                elapsedRealtimeOffsetMs = elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad = maxSegmentsPerLoad,
                enableEventMessageTrack = enableEventMessageTrack,
                closedCaptionFormats = closedCaptionFormats,
                playerTrackEmsgHandler = playerEmsgHandler,
                playerId = playerId,
                cmcdConfiguration = cmcdConfiguration,
            )
        }
    }
}
