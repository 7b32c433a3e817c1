/*
 * Contract for turning subtitle tracks into subtitle media sources that load through the given
 * data source factory.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.factory.cache.SubtitleMediaSource

internal interface SubtitleSourceProvider {
    fun createSubtitleMediaSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
    ): List<SubtitleMediaSource>
}
