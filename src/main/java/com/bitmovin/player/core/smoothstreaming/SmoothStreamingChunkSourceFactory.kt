/*
 * Builds Smooth Streaming chunk sources whose data source depends on the kind of stream element
 * being loaded. When the injected factory is a DataSourceProvider, it is asked for a source that
 * matches the element's request type. Any other factory, or a provider that returns null, falls
 * back to its plain createDataSource.
 */
package com.bitmovin.player.core.smoothstreaming

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsChunkSource
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import com.bitmovin.player.core.datasource.DataSourceProvider
import androidx.media3.extractor.text.SubtitleParser

internal class SmoothStreamingChunkSourceFactory(
    private val dataSourceFactory: DataSource.Factory,
) : SsChunkSource.Factory {
    override fun createChunkSource(
        manifestLoaderErrorThrower: LoaderErrorThrower,
        manifest: SsManifest,
        streamElementIndex: Int,
        trackSelection: ExoTrackSelection,
        transferListener: TransferListener?,
        cmcdConfiguration: CmcdConfiguration?,
    ): SsChunkSource {
        // Providers get the request type of the stream element so they can create a matching data source
        val dataSource = (dataSourceFactory as? DataSourceProvider)?.createDataSource(
            manifest.getRequestType(streamElementIndex)
        ) ?: dataSourceFactory.createDataSource()
        // The listener is attached before the chunk source is built, so transfers through this
        // data source are reported. Nothing is attached when no listener is given.
        transferListener?.let(dataSource::addTransferListener)
        // Subtitles are not parsed during extraction, as both the unsupported parser factory and
        // the final false flag select.
        return DefaultSsChunkSource(
            manifestLoaderErrorThrower,
            manifest,
            streamElementIndex,
            trackSelection,
            dataSource,
            cmcdConfiguration,
            SubtitleParser.Factory.UNSUPPORTED,
            false
        )
    }
}
