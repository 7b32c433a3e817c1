/*
 * Declares a playable source. It offers read-only state (loading, duration, seekable range) and
 * track and quality lists with their current selections. Selections are changed through setters
 * that take ids from those lists, and the companion builds instances from a config.
 */
package com.bitmovin.player.api.source

import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.cast.createSource

/**
 * One piece of content a player can load. A source is created from a [SourceConfig] and is usable
 * (tracks, qualities, thumbnails) once it is attached to a player.
 */
interface Source : EventEmitter<SourceEvent> {
    /**
     * The configuration the source was built from.
     */
    val config: SourceConfig

    /** Whether the source is attached to a player. */
    val isAttachedToPlayer: Boolean

    /** Whether the source is the one the player plays. */
    val isActive: Boolean

    /** Duration in seconds; -1 while unknown. */
    val duration: Double

    val loadingState: LoadingState

    /**
     * The span that seeking can reach, as a TimeRange.
     */
    val seekableRange: TimeRange

    val availableVideoQualities: List<VideoQuality>

    /**
     * May be null, as can the other selected values below.
     */
    val selectedVideoQuality: VideoQuality?

    val availableAudioTracks: List<AudioTrack>

    val selectedAudioTrack: AudioTrack?

    val availableAudioQualities: List<AudioQuality>

    val selectedAudioQuality: AudioQuality?

    /** Subtitle tracks the viewer can choose from. */
    val availableSubtitleTracks: List<SubtitleTrack>

    val selectedSubtitleTrack: SubtitleTrack?

    fun setVideoQuality(qualityId: String)

    /**
     * Takes an AudioTrack.id, as listed in availableAudioTracks.
     */
    fun setAudioTrack(trackId: String)

    /**
     * Takes an AudioQuality.id from availableAudioQualities.
     */
    fun setAudioQuality(qualityId: String)

    /** Selects the subtitle track [trackId]; null turns subtitles off. */
    fun setSubtitleTrack(trackId: String?)

    /**
     * Removes a subtitle track by its id; unlike setSubtitleTrack, it does not accept null.
     */
    fun removeSubtitleTrack(trackId: String)

    /** The thumbnail for [time] seconds, or null when the source has none. */
    fun getThumbnail(time: Double): Thumbnail?

    companion object {
        // Delegates to createSource, and the annotation lets Java callers write
        // Source.create(config).
        @JvmStatic
        fun create(sourceConfig: SourceConfig): Source = createSource(sourceConfig)
    }
}
