/*
 * Callers read the thumbnail list through one nullable property, without first checking which
 * state the track is in.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.injection.Resolution

/**
 * A thumbnail track of a source: [Available] once its thumbnails (sorted by start time) are
 * known, with the resolution of its tiles; [Unavailable] while they are not.
 */
internal sealed class ThumbnailTrack2 {
    abstract val thumbnails: List<Thumbnail>?

    data class Available(
        val resolution: Resolution,
        override val thumbnails: List<Thumbnail>,
    ) : ThumbnailTrack2()

    object Unavailable : ThumbnailTrack2() {
        // Null, not an empty list, marks that the thumbnails are not known yet.
        override val thumbnails: List<Thumbnail>? = null
    }
}
