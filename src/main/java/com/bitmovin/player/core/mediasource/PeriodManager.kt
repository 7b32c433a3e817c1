/*
 * Keeps one deferred, wrapped media period per period UID of the wrapped media source. Each
 * wrapper is created lazily on first lookup and dropped on release. The player's createPeriod path
 * calls preparePeriod and then getPeriod, and both resolve to the same map entry. setTimeline may
 * also create and prepare the first timeline period early, before the player asks for it.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator

internal class PeriodManager(
    private val mediaSource: MediaSource,
    private val mediaSourceListener: SourceEventListener,
    private val prepareFirstPeriodPrematurely: Boolean,
) {
    /**
     * Keyed by period UID. An entry lives from its first lookup until releaseMediaPeriod removes
     * it, so repeated lookups for one UID return the same wrapper.
     */
    private val periods: MutableMap<Any, DeferredMediaPeriod> = mutableMapOf()

    private var currentTimeline: Timeline? = null

    fun setTimeline(timeline: Timeline) {
        val prevTimeline = currentTimeline
        currentTimeline = timeline
        // Early preparation runs only on the move from no timeline, or an empty one, to a non-empty
        // timeline, not on every refresh.
        if ((prevTimeline == null || prevTimeline.periodCount == 0) && timeline.periodCount > 0) {
            maybePrepareFirstPeriod()
        }
    }

    /**
     * Hands the player's own period ID, allocator and start position to the holder. The holder may
     * already exist from early preparation of the first period.
     */
    @Synchronized
    fun preparePeriod(externalMediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, startPosition: Long) {
        val periodUid: Any = externalMediaPeriodId.periodUid
        getOrCreateHolder(periodUid).also {
            it.initialize(externalMediaPeriodId, allocator, startPosition)
        }
    }

    fun getPeriod(mediaPeriodId: MediaSource.MediaPeriodId): DeferredMediaPeriod =
        getOrCreateHolder(mediaPeriodId.periodUid)

    @Synchronized
    fun releaseMediaPeriod(mediaPeriod: MediaPeriod) {
        // The underlying source created the inner period, not the wrapper, so that inner period is
        // what gets released to it.
        mediaSource.releasePeriod(mediaPeriod.unwrap())

        // Only wrapper periods have a map entry to drop; any other period is just released.
        if (mediaPeriod is DeferredMediaPeriod) {
            periods -= mediaPeriod.internalMediaPeriodId.periodUid
        }
    }

    /**
     * Synchronized on the same monitor as the other locked methods and reentrant, so concurrent
     * lookups for one UID create the source period only once.
     */
    @Synchronized
    private fun getOrCreateHolder(periodUid: Any): DeferredMediaPeriod {
        return periods.getOrPut(periodUid) {
            mediaSource.createWrappedPeriod(
                periodUid,
                { mediaSourceListener.onPeriodCreated(periodUid, it) },
                { mediaSourceListener.reset() },
                { mediaSourceListener.onTracksSelected(periodUid, it) },
            )
        }
    }

    /**
     * Throws IllegalStateException when no timeline has been set yet.
     */
    private fun getPeriodForIndex(index: Int): DeferredMediaPeriod {
        val timeline = currentTimeline
            ?: throw IllegalStateException("Can not create a period for index, if no timeline is known")

        val periodUid = timeline.getUidOfPeriod(index)
        return getOrCreateHolder(periodUid)
    }

    @Synchronized
    private fun maybePrepareFirstPeriod() {
        // Does nothing unless the constructor flag asks for it; index 0 is the first period of the
        // current timeline.
        if (!prepareFirstPeriodPrematurely) return
        getPeriodForIndex(0).prepareIfNeeded()
    }
}
