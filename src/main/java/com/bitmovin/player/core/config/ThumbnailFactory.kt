/*
 * Maps a playback time to one tile's pixel rectangle inside a sprite image, along with that tile's
 * time span. The caller supplies the grid, the tile size and the segment timing.
 */
package com.bitmovin.player.core.config

import androidx.core.net.toUri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import javax.inject.Inject

/**
 * Cuts the thumbnail for a time out of a tiled image segment. The segment's duration is shared
 * evenly by its tiles, read row by row from the top left; e.g. a 10 s segment of 5 by 2 tiles
 * gives each tile 1 s, and 3.5 s into the segment is the fourth tile of the first row.
 */
internal class ThumbnailFactory @Inject constructor() {
    fun createThumbnail(
        time: Double,
        tileData: ThumbnailTileData,
        segmentData: ThumbnailSegmentData,
    ): Thumbnail {
        val columns = tileData.numberHorizontalTiles
        val tileCount = columns * tileData.numberVerticalTiles
        val tileDuration = segmentData.duration / tileCount
        // A time outside the segment is held to its first or last tile.
        val tileIndex = ((time - segmentData.startTime) / tileDuration).toInt().coerceIn(0, tileCount - 1)
        // The start is snapped to the tile boundary, not to the requested time. With the 10 s
        // segment of 5 by 2 tiles starting at 20 s, time 23.5 gives index 3, start 23 and end 24.
        val start = segmentData.startTime + tileIndex * tileDuration
        val width = tileData.resolution.width
        val height = tileData.resolution.height

        // x and y are pixel offsets into the image. Index 3 with 5 columns sits in column 3 of row
        // 0, so x is three tile widths and y is 0. Index 7 gives column 2 of row 1.
        return Thumbnail(
            start = start,
            end = start + tileDuration,
            x = (tileIndex % columns) * width,
            y = (tileIndex / columns) * height,
            width = width,
            height = height,
            uri = segmentData.url.toUri(),
            text = "",
        )
    }
}
