/*
 * Turns the formats of a media3 text TrackGroup into SubtitleTrack objects. A format whose id
 * matches a configured side-loaded track reuses that track; any other format gets a new one. New
 * tracks take their label from MimeResolver and their forced flag from the format or from the
 * optional callback.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.track.MimeResolver
import com.bitmovin.player.core.tracks2.isForced
import com.bitmovin.player.core.tracks2.roles

/**
 * Builds the subtitle tracks of a text track group.
 */
internal object SubtitleTrackFactory {

    /**
     * One track per format of [trackGroup]. A format carrying the id of a track of [sourceConfig]
     * (a side-loaded file) gives that configured track; any other format gives a new track labelled
     * by [labelProvider], forced as [forcedSubtitleCallback] decides or, without one, as the
     * format's flags say.
     */
    fun createTracks(
        trackGroup: TrackGroup,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ((SubtitleTrack) -> Boolean)?,
        labelProvider: MimeResolver,
    ): List<SubtitleTrack> = (0 until trackGroup.length).map { index ->
        val format = trackGroup.getFormat(index)
        // A matching configured track is returned as is. Otherwise a format without an id gets one
        // built from the group id and index, for example group "2" and index 1 give "2:1".
        sourceConfig.subtitleTracks.firstOrNull { it.id == format.id }
            ?: createTrack(format, format.id ?: "${trackGroup.id}:$index", sourceConfig, forcedSubtitleCallback, labelProvider)
    }

    /** True when [track] is one of the tracks given in [sourceConfig]. */
    fun isFromSourceConfig(sourceConfig: SourceConfig, track: SubtitleTrack): Boolean =
        sourceConfig.subtitleTracks.any { it.id == track.id }

    private fun createTrack(
        format: Format,
        id: String,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ((SubtitleTrack) -> Boolean)?,
        labelProvider: MimeResolver,
    ): SubtitleTrack {
        val label = labelProvider.resolveMimeType(sourceConfig.type, format)
        val track = format.toSubtitleTrack(id, label, format.isForced)
        // Without a callback, the first track is returned with the format's forced flag. With one,
        // the callback sees that track, and its answer rebuilds the track with the same id and
        // label.
        val isForced = forcedSubtitleCallback?.invoke(track) ?: return track
        return format.toSubtitleTrack(id, label, isForced)
    }

    /**
     * isDefault is true only when the default bit is set in selectionFlags, and url is always null
     * for tracks built here.
     */
    private fun Format.toSubtitleTrack(id: String, label: String?, isForced: Boolean) = SubtitleTrack(
        url = null,
        mimeType = sampleMimeType,
        label = label,
        id = id,
        isDefault = (selectionFlags and C.SELECTION_FLAG_DEFAULT) != 0,
        language = language,
        isForced = isForced,
        roles = roles,
    )
}
