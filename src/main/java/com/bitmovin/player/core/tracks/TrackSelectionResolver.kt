/*
 * Builds track selector parameters for one media period of a source by layering the source's
 * stored audio, video and subtitle choices onto base parameters. It first looks up the source's
 * state store and the source itself. If either is missing, it returns the base parameters
 * untouched. Otherwise it applies audio, video and subtitle overrides in that order to a single
 * builder and then builds it.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.sourcestate.ContextStore
import com.bitmovin.player.core.sourcestate.SourceStateStore

import javax.inject.Inject

internal class TrackSelectionResolver @Inject constructor(
    private val store: ContextStore,
    private val sourceProvider: SourceProvider,
) : TrackParametersProvider {

    override fun resolve(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters {
        val contextState = store.findState(SourceStateStore::class, sourceId) ?: return baseParameters
        val source = sourceProvider.findSourceById(sourceId) ?: return baseParameters
        // buildUpon starts a builder from the base values, so the overrides are added on top of
        // them without altering the passed parameters.
        val parametersBuilder = baseParameters.buildUpon()

        // Non-null only when this media period is the active one; it serves as the fallback if the
        // preferred audio track's group is not mapped.
        val matchedAudioTrack = TrackSelectionHelper.findAudioTrack(mediaPeriodId, contextState)
        // The source's core state serves as the storage that maps audio track ids to track groups.
        TrackSelectionHelper.applyAudioOverride(
            parametersBuilder,
            mappedTrackInfo,
            source.coreState,
            contextState.preferredAudioTrack.value,
            contextState.preferredAudioQuality.value,
            matchedAudioTrack,
        )

        TrackSelectionHelper.applyVideoOverride(
            parametersBuilder,
            mappedTrackInfo,
            contextState.selectedVideoQuality.value,
        )

        TrackSelectionHelper.applySubtitleOverride(
            parametersBuilder,
            mappedTrackInfo,
            contextState.selectedSubtitleTrack.value,
        )

        return parametersBuilder.build()
    }
}
