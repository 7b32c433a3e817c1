/*
 * Decides whether a track passes the video or audio media filter from the player's playback
 * config. Both entry points funnel into checkFilterSupport: isAllowedByFilter takes a known
 * support level, while isTrackAllowed first derives it from the mapped track info via
 * findTrackSupport. Trick-play formats bypass filtering, and track types other than video and
 * audio use MediaFilter.None.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.tracks2.includes
import com.bitmovin.player.core.tracks2.isTrickPlay

@UnstableApi
internal fun ConfigService.isAllowedByFilter(
    trackGroup: TrackGroup,
    trackIndex: Int,
    formatSupport: FormatSupport,
): Boolean {
    return checkFilterSupport(trackGroup, trackIndex, formatSupport)
}

@UnstableApi
private fun ConfigService.checkFilterSupport(
    trackGroup: TrackGroup,
    trackIndex: Int,
    formatSupport: FormatSupport,
): Boolean {
    val format = trackGroup.getFormat(trackIndex)
    if (format.isTrickPlay) {
        // Trick Play formats are not affected by our filters.
        return true
    }
    // Only video and audio groups read a configured filter; text and all other types get
    // MediaFilter.None, whose includes result then decides.
    val mediaFilter = when (trackGroup.type) {
        C.TRACK_TYPE_VIDEO -> config.playbackConfig.videoFilter
        C.TRACK_TYPE_AUDIO -> config.playbackConfig.audioFilter
        else -> MediaFilter.None
    }
    // The track is allowed when the filter includes its support level.
    return mediaFilter.includes(formatSupport.level)
}

@UnstableApi
internal fun ConfigService.isTrackAllowed(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackGroup: TrackGroup,
    trackIndex: Int,
): Boolean {
    // Support is looked up across renderers of the group's type; a group that no such renderer
    // holds yields FORMAT_UNSUPPORTED_TYPE before filtering.
    return checkFilterSupport(trackGroup, trackIndex, mappedTrackInfo.findTrackSupport(trackGroup, trackIndex))
}
