/*
 * Finds the renderer support level of one track by scanning renderers whose type matches the track
 * group's type.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

@UnstableApi
internal fun MappingTrackSelector.MappedTrackInfo.findTrackSupport(trackGroup: TrackGroup, trackIndex: Int): FormatSupport {
    // The first renderer of matching type that contains the group wins; later renderers are not
    // checked.
    for (rendererIndex in 0 until rendererCount) {
        if (getRendererType(rendererIndex) == trackGroup.type) {
            // indexOf returns C.INDEX_UNSET when this renderer's groups do not contain the group.
            val trackGroupIndex = getTrackGroups(rendererIndex).indexOf(trackGroup)
            if (trackGroupIndex != C.INDEX_UNSET) {
                return FormatSupport(getTrackSupport(rendererIndex, trackGroupIndex, trackIndex))
            }
        }
    }

    // No renderer of that type holds the group, so the track is reported as an unsupported type.
    return FormatSupport(C.FORMAT_UNSUPPORTED_TYPE)
}
