/*
 * Holds the thumbnail tracks callers set and finds a thumbnail by time and target resolution.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.injection.Resolution

internal interface ThumbnailStore {
    fun setTracks(tracks: List<ThumbnailTrack2>)
    fun clear()
    fun findThumbnail(time: Double, resolution: Resolution): Thumbnail?
}
