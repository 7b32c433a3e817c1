/*
 * Records the MediaPeriodId each renderer is reading, keyed by renderer index, and hands it back
 * on request.
 */
package com.bitmovin.player.core.analytics

import androidx.media3.exoplayer.analytics.ReadingPeriodTracker
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import javax.inject.Inject

internal class ReadingPeriodRegistry @Inject constructor() : ReadingPeriodTracker {

    private val periodIds = HashMap<Int, MediaPeriodId>()

    /**
     * Returns null for an index that has never been updated; each update overwrites the previous
     * one.
     */
    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): MediaPeriodId? =
        periodIds[rendererIndex]

    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, periodId: MediaPeriodId) {
        periodIds[rendererIndex] = periodId
    }
}
