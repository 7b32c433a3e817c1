/*
 * Resolution of a thumbnail image plus its horizontal and vertical tile counts.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.core.injection.Resolution

internal data class ThumbnailTileData(
    val resolution: Resolution,
    val numberHorizontalTiles: Int,
    val numberVerticalTiles: Int,
)
