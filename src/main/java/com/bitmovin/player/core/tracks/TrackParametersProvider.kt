/*
 * Contract for deriving track selector parameters for one source and media period from base
 * parameters and the renderer-to-track mapping.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

interface TrackParametersProvider {
    fun resolve(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters
}
