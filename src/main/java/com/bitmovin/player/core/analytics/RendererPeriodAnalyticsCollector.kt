package com.bitmovin.player.core.analytics

import androidx.media3.common.Timeline
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.ReadingPeriodTracker
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import javax.inject.Inject

/**
 * Wraps the default analytics collector and delegates reading-period tracking to the injected
 * tracker.
 */
@OptIn(UnstableApi::class)
internal class RendererPeriodAnalyticsCollector @Inject constructor(
    private val readingPeriodTracker: ReadingPeriodTracker
) : DefaultAnalyticsCollector(Clock.DEFAULT), ReadingPeriodTracker {

    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): MediaPeriodId? =
        readingPeriodTracker.getReadingPeriodIdForRenderer(rendererIndex)

    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, periodId: MediaPeriodId) =
        readingPeriodTracker.updateReadingPeriodIdForRenderer(rendererIndex, periodId)

    /**
     * Returns the index of the window that is currently loaded in the renderer corresponding to the given index
     *
     * @param rendererIndex The index of the renderer of which the value needs to be fetched
     * @return The window index of the window loaded in the renderer or null if unknown
     */
    fun getWindowIndexForRenderer(rendererIndex: Int): Int? {
        // Without a recorded reading period for this renderer the window cannot be resolved.
        val readingPeriodMediaPeriodId = getReadingPeriodIdForRenderer(rendererIndex) ?: return null

        // Any null step, such as a timeline not yet known to the queue tracker, makes the result
        // null.
        return mediaPeriodQueueTracker
            .getMediaPeriodIdTimeline(readingPeriodMediaPeriodId)
            ?.getPeriodByUid(readingPeriodMediaPeriodId.periodUid, Timeline.Period())
            ?.windowIndex
    }
}
