/*
 * Turns the player's chosen audio, video and subtitle selections into Media3 track selection
 * overrides on a parameters builder. The public methods delegate to private ones. Each looks for
 * the wanted track by format id within the track groups of the first renderer of the matching type
 * in the mapped track info. A selection that cannot be found leaves that type without an override
 * rather than failing. Subtitles also switch the text renderer on or off.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage
import com.bitmovin.player.core.mediasource.PeriodKey
import com.bitmovin.player.core.mediasource.toFormatList
import com.bitmovin.player.core.quality.QualitySelector
import com.bitmovin.player.core.sourcestate.ActionDispatcher
import com.bitmovin.player.core.sourcestate.SourceStateStore

internal object TrackSelectionHelper {

    fun findAudioTrack(
        mediaPeriodId: MediaSource.MediaPeriodId,
        sourceState: SourceStateStore,
    ): AudioTrack? = resolveAudioTrack(mediaPeriodId, sourceState)

    fun applyAudioOverride(
        builder: TrackSelectionParameters.Builder,
        info: MappedTrackInfo,
        audioTrackIdStorage: AudioTrackIdStorage,
        preferredAudioTrack: AudioTrack?,
        preferredAudioQuality: AudioQuality,
        fallbackTrackToSelect: AudioTrack?,
    ) = resolveAudioOverride(
        builder,
        info,
        audioTrackIdStorage,
        preferredAudioTrack,
        preferredAudioQuality,
        fallbackTrackToSelect,
    )

    fun applyVideoOverride(
        builder: TrackSelectionParameters.Builder,
        info: MappedTrackInfo,
        quality: VideoQuality,
    ) = applyVideoQualityOverride(builder, info, quality)

    /**
     * Takes the DefaultTrackSelector builder, unlike the audio and video variants, because
     * setRendererDisabled exists only on that builder.
     */
    fun applySubtitleOverride(
        builder: DefaultTrackSelector.Parameters.Builder,
        info: MappedTrackInfo,
        track: SubtitleTrack?,
    ) = applySubtitleTrackOverride(builder, info, track)

    // ------------------------------------------------------------------
    // Audio
    // ------------------------------------------------------------------

    private fun resolveAudioTrack(
        mediaPeriodId: MediaSource.MediaPeriodId,
        sourceState: SourceStateStore,
    ): AudioTrack? {
        // Other periods get null, so the stored audio selection is offered as a fallback only for
        // the period that is currently active.
        val periodKey = PeriodKey.Factory.create(mediaPeriodId.periodUid)

        return if (periodKey == sourceState.activePeriodId.value) {
            ActionDispatcher.getAudioSelection(sourceState)?.track
        } else {
            null
        }
    }

    private fun resolveAudioOverride(
        builder: TrackSelectionParameters.Builder,
        info: MappedTrackInfo,
        audioTrackIdStorage: AudioTrackIdStorage,
        preferredAudioTrack: AudioTrack?,
        preferredAudioQuality: AudioQuality,
        fallbackTrackToSelect: AudioTrack?,
    ) {
        // With no preferred track and quality auto, no audio override is added, and the selector's
        // own audio choice stands.
        if (preferredAudioTrack == null && preferredAudioQuality.id == "auto") return

        // Both candidates go through the stored id-to-group mapping and are then matched against
        // the audio renderer's groups, so a track whose group is absent from this period yields
        // null.
        val preferredGroup =
            preferredAudioTrack?.let {
                findMatchingTrackGroup(
                    info,
                    audioTrackIdStorage.trackGroupFor(it.id),
                )
            }
        val fallbackGroup =
            fallbackTrackToSelect?.let {
                findMatchingTrackGroup(
                    info,
                    audioTrackIdStorage.trackGroupFor(it.id),
                )
            }

        // The fallback group is only used when the preferred one is not mapped
        val mappedGroup = preferredGroup ?: fallbackGroup ?: return

        // With quality auto, or with a quality id that no format in the group has, the override
        // names the group with no track indices.
        val qualityIndices = getQualityTrackIndices(mappedGroup, preferredAudioQuality.id)

        builder.setOverrideForType(
            TrackSelectionOverride(mappedGroup, qualityIndices),
        )
    }

    private fun getQualityTrackIndices(
        trackGroup: TrackGroup,
        qualityId: String,
    ): List<Int> {
        if (qualityId == "auto") return emptyList()

        // Example: a group whose formats have ids a1 and a2 with qualityId a2 gives index 1, so
        // the result is [1]; qualityId x gives -1, which takeIf drops, so the result is [].
        val trackIndex =
            trackGroup
                .toFormatList()
                .indexOfFirst { it.id == qualityId }
                .takeIf { it != -1 }

        return listOfNotNull(trackIndex)
    }

    // ------------------------------------------------------------------
    // Video
    // ------------------------------------------------------------------

    private fun applyVideoQualityOverride(
        builder: TrackSelectionParameters.Builder,
        info: MappedTrackInfo,
        selectedVideoQuality: VideoQuality,
    ) {
        // Auto quality adds no override and leaves the video choice to the selector; only a fixed
        // quality pins a single track.
        if (selectedVideoQuality == QualitySelector.auto) return

        // The quality id is compared with Format ids in the video renderer's groups.
        val trackIdentifier = findTrackIdentifier(info, selectedVideoQuality.id, TRACK_TYPE_VIDEO)

        // An id that matches nothing adds no override.
        trackIdentifier?.let {
            builder.setOverrideForType(it.toTrackSelectionOverride())
        }
    }

    // ------------------------------------------------------------------
    // Subtitle
    // ------------------------------------------------------------------

    private fun applySubtitleTrackOverride(
        parametersBuilder: DefaultTrackSelector.Parameters.Builder,
        info: MappedTrackInfo,
        selectedSubtitleTrack: SubtitleTrack?,
    ) {
        // No selected subtitle turns the whole text renderer off.
        if (selectedSubtitleTrack == null) {
            parametersBuilder.setRendererDisabled(findRendererIndex(info, TRACK_TYPE_TEXT), true)
            return
        }

        // The renderer is re-enabled explicitly because the builder starts from the base
        // parameters, which may still carry a disabled flag from an earlier null selection.
        parametersBuilder.setRendererDisabled(findRendererIndex(info, TRACK_TYPE_TEXT), false)

        val trackIdentifier =
            findTrackIdentifier(
                info,
                selectedSubtitleTrack.id,
                TRACK_TYPE_TEXT,
            )

        trackIdentifier?.let {
            parametersBuilder.setOverrideForType(it.toTrackSelectionOverride())
        }
    }

    // ------------------------------------------------------------------
    // Shared helpers
    // ------------------------------------------------------------------

    private fun findTrackIdentifier(
        info: MappedTrackInfo,
        qualityId: String,
        trackType: Int,
    ): TrackIdentifier? {
        // Only the first renderer of the requested type is searched.
        val rendererIndex = findRendererIndex(info, trackType)

        if (rendererIndex == -1) return null

        // Groups are scanned in order, and tracks within each group in order, so the first format
        // with a matching id wins even if a later group holds the same id.
        for (groupIndex in 0 until info.getTrackGroups(rendererIndex).length) {
            val trackGroup = info.getTrackGroups(rendererIndex).get(groupIndex)

            for (trackIndex in 0 until trackGroup.length) {
                if (trackGroup.getFormat(trackIndex).id == qualityId) {
                    return TrackIdentifier(trackGroup, trackIndex)
                }
            }
        }
        return null
    }

    /**
     * Wraps the identifier as an override that selects just that one track.
     */
    private fun TrackIdentifier.toTrackSelectionOverride(): TrackSelectionOverride =
        TrackSelectionOverride(trackGroup, listOf(trackIndex))

    /**
     * Example: renderer types video, audio, text with TRACK_TYPE_TEXT give 2; a type that no
     * renderer has gives -1.
     */
    private fun findRendererIndex(
        info: MappedTrackInfo,
        trackType: Int,
    ): Int = (0 until info.rendererCount).firstOrNull { info.getRendererType(it) == trackType } ?: -1

    private fun findMatchingTrackGroup(
        info: MappedTrackInfo,
        trackGroup: TrackGroup?,
    ): TrackGroup? {
        // Looks only at the audio renderer's groups; a null trackGroup equals none of them, so the
        // result is null.
        val groupArray = info.getTrackGroups(findRendererIndex(info, TRACK_TYPE_AUDIO))

        // The last equal group of the audio renderer is used
        val mappedTrackGroup =
            (0 until groupArray.length).lastOrNull {
                // Matching uses TrackGroup equality, so the returned instance is the one from this
                // mapped info, not the one passed in.
                groupArray.get(it) == trackGroup
            }?.let { groupArray.get(it) } ?: return null

        return mappedTrackGroup
    }
}
