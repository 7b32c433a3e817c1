/*
 * Reads thumbnail tile grids from DASH essential properties and tests whether a time falls inside
 * a period; DashThumbnailProvider uses both.
 */
package com.bitmovin.player.core.adsource

import androidx.media3.common.C
import androidx.media3.exoplayer.dash.manifest.Representation
import com.bitmovin.player.core.dash.parse
import com.bitmovin.player.core.injection.microsToSeconds

internal object DashThumbnailUtils {
    private val thumbnailTileSchemeIds = listOf(
        "http://dashif.org/thumbnail_tile",
        "http://dashif.org/guidelines/thumbnail_tile"
    )

    fun getTileLayout(representation: Representation): Pair<Int, Int> {
        val thumbnailTileProperties = representation.essentialProperties.find {
            it.schemeIdUri in thumbnailTileSchemeIds
        }

        // The first and last parsed parts become the horizontal and vertical tile counts; without
        // a matching property the representation counts as a single tile (1 to 1).
        return thumbnailTileProperties?.value?.parse()?.let { tileLayout ->
            tileLayout.first().toInt() to tileLayout.last().toInt()
        } ?: (1 to 1)
    }

    /**
     * Both bounds are inclusive, and an unset duration leaves the end open.
     */
    fun isWithinPeriod(
        time: Double,
        periodStartTime: Double,
        periodDuration: Long
    ): Boolean = time >= periodStartTime &&
        (periodDuration == C.TIME_UNSET || time <= (periodStartTime + periodDuration.microsToSeconds()))
}
