/*
 * Interface that maps a period's Media3 track groups to ResolvedTracks. ResolvedTracks pairs the
 * source-wide subtitle list with the list for that period's stream.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.Tracks
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * Resolves the subtitle tracks of a period's track groups.
 */
internal interface TrackGroupResolver {
    fun resolve(trackGroupInfos: List<Tracks.Group>): ResolvedTracks
}

/**
 * The subtitle tracks of a period: those of the whole source (given in its configuration) and
 * those the period's stream carries.
 */
internal data class ResolvedTracks(
    val allSubtitleTracks: List<SubtitleTrack>,
    val periodSubtitleTracks: List<SubtitleTrack>,
)
