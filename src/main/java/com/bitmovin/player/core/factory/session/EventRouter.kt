package com.bitmovin.player.core.factory.session

import androidx.media3.common.Tracks
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality

/**
 * Translates the audio track groups of a period into its audio tracks, each with its qualities.
 */
internal interface EventRouter {
    /**
     * The audio tracks of the audio groups in [groups] with their qualities; the track with
     * [defaultTrackId] is flagged default.
     */
    fun translate(groups: List<Tracks.Group>, defaultTrackId: String?): Map<AudioTrack, List<AudioQuality>>
}
