package com.bitmovin.player.core.track

import androidx.media3.common.C
import androidx.media3.common.Timeline
import com.bitmovin.player.core.factory.cache.requireWindowBySourceId
import com.bitmovin.player.core.mediasource.PlaylistId

/**
 * Utilities to map indexes between different periods objects.
 */
internal object PeriodIndexes {

    fun findPeriodIndex(
        timeline: Timeline,
        periodId: PlaylistId,
        sourceId: String,
    ): Int? {
        return indexOfPeriod(timeline, periodId, sourceId)
    }

    /**
     * Finds the index of the period with id [periodId] in the provided [timeline]
     * and [sourceId]. The index returned is relative to the period index in the current [sourceId].
     * If no period with this id is found it returns null.
     *
     * @param timeline the timeline where to search for the period id index
     * @param periodId the period id we are looking for
     * @param sourceId the source id containing the looked for period id
     * @return the index of the period with id [periodId] relative to the [sourceId] position inside
     * [timeline] or null if no period with id [periodId] was found.
     */
    private fun indexOfPeriod(
        timeline: Timeline,
        periodId: PlaylistId,
        sourceId: String,
    ): Int? {
        // C.INDEX_UNSET means the uid is not in this timeline; it is mapped to null instead of a
        // negative index.
        val absoluteIndex = timeline.getIndexOfPeriod(periodId.uid).takeIf { it != C.INDEX_UNSET }
        // Converts the timeline-wide index into one local to this source's window. Example:
        // absolute index 5 in a window whose first period index is 3 gives 2, the index inside
        // that source's manifest.
        return absoluteIndex?.minus(timeline.requireWindowBySourceId(sourceId).firstPeriodIndex)
    }
}
