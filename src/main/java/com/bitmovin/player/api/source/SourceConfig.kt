/*
 * Describes what to play. The url and type are fixed at construction, while the title, DRM,
 * thumbnail, live settings and start options stay mutable. Side-loaded subtitles are appended
 * through addSubtitleTrack. The class is open, and OfflineSourceConfig extends it.
 */
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.core.injection.detectSourceType

/**
 * What to play: the stream at [url] of [type], with its DRM, side-loaded subtitles and thumbnails.
 */
open class SourceConfig @JvmOverloads constructor(
    val url: String,
    val type: SourceType,
    var title: String? = null,
    var drmConfig: DrmConfig? = null,
    var thumbnailTrack: ThumbnailTrack? = null,
    var liveConfig: SourceLiveConfig? = null,
) {
    /**
     * subtitleTracks returns this very list, so tracks added later also show up through a
     * reference read earlier.
     */
    private val mutableSubtitleTracks = mutableListOf<SubtitleTrack>()

    /** Where playback of this source starts. */
    var options: SourceOptions = SourceOptions()

    /** Side-loaded subtitle tracks, in the order they were added. */
    val subtitleTracks: List<SubtitleTrack> get() = mutableSubtitleTracks

    /**
     * Appends without any check: adding a track twice lists it twice, although the two copies are
     * equal by id.
     */
    fun addSubtitleTrack(subtitleTrack: SubtitleTrack) {
        mutableSubtitleTracks.add(subtitleTrack)
    }

    companion object {
        /**
         * A config for [url], its type told by the URL's extension.
         *
         * @throws IllegalArgumentException when the URL shows no known streaming format.
         */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig = SourceConfig(url, detectSourceType(url))
    }
}
