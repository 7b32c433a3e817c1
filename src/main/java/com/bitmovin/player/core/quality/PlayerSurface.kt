package com.bitmovin.player.core.quality

import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.track.FormatSupport

internal interface PlayerSurface {
    /**
     * Returns the video qualities of the given [trackGroup].
     */
    fun getQualities(trackGroup: TrackGroup, getFormatSupport: (Int) -> FormatSupport): List<VideoQuality>
}
