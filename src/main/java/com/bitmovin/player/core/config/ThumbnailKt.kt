/*
 * Chooses the thumbnail track nearest a requested resolution and finds the thumbnail covering a
 * playback time by binary search.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.injection.Resolution
import com.bitmovin.player.core.injection.ResolutionDistance

internal fun List<ThumbnailTrack2>.trackForResolution(resolution: Resolution): ThumbnailTrack2? {
    return findClosestTrack(resolution)
}

internal fun ThumbnailTrack2?.thumbnailAt(time: Double): Thumbnail? {
    return findThumbnailAt(time)
}

private fun ThumbnailTrack2?.findThumbnailAt(time: Double): Thumbnail? {
    val thumbnails = this?.thumbnails ?: return null
    val index = thumbnails
        .binarySearch {
            // 0 means time is inside the inclusive range, and 1 means the thumbnail starts later,
            // so thumbnails must be sorted by start time.
            when {
                (it.start..it.end).contains(time) -> 0
                it.start > time -> 1
                else -> -1
            }
        }
        .takeIf { it >= 0 } ?: return null
    return thumbnails.thumbnailAtIndex(index, time)
}

// Prefers the previous thumbnail when its range still covers the given time
private fun List<Thumbnail>.thumbnailAtIndex(index: Int, time: Double): Thumbnail {
    if (index <= 0) return get(index)
    val previous = get(index - 1)
    // For ranges 0-5 and 5-10 at time 5, the search may hit index 1; the previous range ends at 5,
    // so it wins.
    return if (time <= previous.end) previous else get(index)
}

private fun List<ThumbnailTrack2>.findClosestTrack(resolution: Resolution): ThumbnailTrack2? {
    // Ranks only Available tracks; with none, falls back to the first track, or null for an empty
    // list.
    return filterIsInstance<ThumbnailTrack2.Available>()
        .minByOrNull { ResolutionDistance.distance(it.resolution, resolution) }
        ?: firstOrNull()
}
