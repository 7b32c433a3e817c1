/*
 * Rebuilds a period's available video qualities, audio tracks and subtitle tracks in the source
 * store whenever that period's tracks change. Each kind is translated by its own collaborator from
 * the Media3 track groups and dispatched as a separate action, in the order video, audio,
 * subtitles. A missing selected video group only skips the video part, with a warning event, and
 * the audio and subtitle updates still run.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.factory.session.EventRouter
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import com.bitmovin.player.core.quality.PlayerSurface
import com.bitmovin.player.core.subtitle.TrackGroupResolver
import javax.inject.Inject

internal class PeriodTrackEmitter @Inject constructor(
    private val sourceId: String,
    private val sourceStore: SourceStore2,
    private val videoQualityTranslator: PlayerSurface,
    private val subtitleTrackTranslator: TrackGroupResolver,
    private val audioTrackTranslator: EventRouter,
    private val eventEmitter: SourceEmitter,
) : PeriodTracksListener {

    override fun onPeriodTracksChanged(periodId: CombinedPeriodId, tracks: Tracks) {
        emitVideoQualities(periodId, tracks)
        emitAudioQualities(periodId, tracks)
        emitSubtitleTracks(periodId, tracks)
    }

    /**
     * Reads the audio already stored for this period before replacing it, so the translator can
     * keep the earlier default track.
     */
    private fun emitAudioQualities(periodId: CombinedPeriodId, tracks: Tracks) {
        val audioQualities =
            sourceStore
                .getState()
                .availableAudio
                .value
                .get(periodId)

        // The id of the first default track that has a non-null id, or null when the period has no
        // stored audio or no such track.
        val defaultTrackId = audioQualities?.keys
            ?.filter { it.isDefault }
            ?.firstNotNullOfOrNull { it.id }

        val audioTrackResults =
            audioTrackTranslator.translate(
                groups = tracks.groups,
                defaultTrackId = defaultTrackId,
            )

        val action = SourceAction.SetAvailableAudio(
            sourceId = sourceId,
            periodId = periodId,
            value = audioTrackResults,
        )

        sourceStore.dispatch(action)
    }

    private fun emitSubtitleTracks(periodId: CombinedPeriodId, tracks: Tracks) {
        val result = subtitleTrackTranslator.resolve(tracks.groups)
        val subtitleTracks = result.allSubtitleTracks
        val periodSubtitleTracks = result.periodSubtitleTracks

        // Side-loaded tracks are set for the whole source without a period, while manifest tracks
        // are stored per period.
        sourceStore.dispatch(SourceAction.SetSideLoadedSubtitleTracks(sourceId, subtitleTracks))

        sourceStore.dispatch(
            SourceAction.SetManifestSubtitleTracks(
                sourceId = sourceId,
                periodId = periodId,
                value = periodSubtitleTracks,
            ),
        )
    }

    private fun emitVideoQualities(periodId: CombinedPeriodId, tracks: Tracks) {
        // Only the first video group that is currently selected is used; any other video groups
        // are not turned into qualities.
        val selectedGroup = tracks.groups.firstOrNull { group ->
            val isGroupWithVideoTracks = group.type == C.TRACK_TYPE_VIDEO
            val isGroupWithSelection = group.isSelected

            isGroupWithVideoTracks && isGroupWithSelection
        }

        if (selectedGroup == null) {
            eventEmitter.emit(
                SourceEvent.Warning(
                    SourceWarningCode.General,
                    "No single selected video track group found.",
                ),
            )
            return
        }

        val videoQualities = videoQualityTranslator.getQualities(
            trackGroup = selectedGroup.mediaTrackGroup,
            getFormatSupport = { index ->
                FormatSupport(selectedGroup.getTrackSupport(index))
            },
        )

        val action = SourceAction.SetAvailableVideoQualities(
            sourceId = sourceId,
            periodId = periodId,
            value = videoQualities,
        )

        sourceStore.dispatch(action)
    }
}
