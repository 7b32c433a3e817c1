package com.bitmovin.player.core.config

import com.bitmovin.player.api.media.thumbnail.Thumbnail

/**
 * A loaded thumbnail track of a source.
 */
internal sealed class ThumbnailTrack {
    /** The track's thumbnails, as parsed from its WebVTT file. */
    data class ThumbnailTrackLoaded(val thumbnails: List<Thumbnail>) : ThumbnailTrack()
}
