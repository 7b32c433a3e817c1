package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.track.FormatSupport

/**
 * Common interface for providing audio qualities
 */
internal interface AudioQualityProvider {
    /**
     * Maps a [trackGroup] to a list of [AudioQuality] entries.
     *
     * @param trackGroup The input track group from ExoPlayer
     * @param getFormatSupport A callback that retrieves the current format support
     * @return A list of [AudioQuality], possibly an empty one
     */
    fun getAudioQualities(
        trackGroup: TrackGroup,
        getFormatSupport: (indexInTrackGroup: Int) -> FormatSupport
    ): List<AudioQuality>
}
