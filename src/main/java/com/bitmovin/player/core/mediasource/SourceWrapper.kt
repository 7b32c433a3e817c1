package com.bitmovin.player.core.mediasource

import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.Allocator
import java.io.IOException

/**
 * A media source wrapper that reports source add/remove and timeline change events
 * to an internal media source listener.
 *
 * @param mediaSource the underlying source to be wrapped.
 * @param mediaSourceListener internal media source listener to redirect event handling
 * to and to register this source to.
 */
internal class SourceWrapper(
    private val mediaSource: MediaSource,
    private val periodManager: PeriodManager,
    private val mediaSourceListener: SourceEventListener,
) : MediaSource {

    /**
     * Set only in prepareSource; releaseSource reads it, so releasing before preparing throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalCaller: MediaSourceCaller

    private fun handleSourceInfoRefreshed(
        caller: MediaSourceCaller,
        source: MediaSource,
        timeline: Timeline,
    ) {
        // The period manager gets the timeline before listeners run, so a first non-empty timeline
        // can already prepare period 0 when they react.
        periodManager.setTimeline(timeline)
        mediaSourceListener.onSourceTimelineChanged(this, timeline)

        // The outer caller is told last, with this wrapper as the source rather than the wrapped
        // one, so the player only ever sees the wrapper.
        caller.onSourceInfoRefreshed(this, timeline)
    }

    override fun prepareSource(
        caller: MediaSourceCaller,
        mediaTransferListener: TransferListener?,
        playerId: PlayerId,
    ) {
        // We keep an internal reference to the callback first
        internalCaller = MediaSourceCaller { source, timeline ->
            // And call only this onSourceInfoRefreshed.
            handleSourceInfoRefreshed(caller, source, timeline)
        }

        // The wrapped source reports to internalCaller, never to the outer caller, so every
        // timeline passes through handleSourceInfoRefreshed.
        mediaSource
            .prepareSource(internalCaller, mediaTransferListener, playerId)

        // Reported only after the wrapped source has accepted preparation.
        mediaSourceListener.onSourceAdded(this)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        // Periods are released through the manager so its holder map drops the entry along with
        // the real period.
        return periodManager.releaseMediaPeriod(mediaPeriod)
    }

    /**
     * The caller argument is ignored; the wrapped source was registered with internalCaller, so
     * only that instance can unregister it.
     */
    override fun releaseSource(caller: MediaSourceCaller) {
        // We relay the pieces to make sure the same caller is used.
        mediaSource.releaseSource(internalCaller)
        mediaSourceListener.onSourceRemoved(this)
    }

    override fun createPeriod(
        id: MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ): DeferredMediaPeriod {

        // Reuses a holder that may already exist for this period uid, for example one prepared
        // early from the first timeline, instead of creating a second real period.
        periodManager.preparePeriod(id, allocator, startPositionUs)
        return periodManager.getPeriod(id)
    }

    override fun addDrmEventListener(handler: Handler, eventListener: DrmSessionEventListener) {
        mediaSource.addDrmEventListener(handler, eventListener)
    }

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) {
        mediaSource.addEventListener(handler, eventListener)
    }

    override fun disable(caller: MediaSourceCaller) {
        mediaSource.disable(caller)
    }

    override fun enable(caller: MediaSourceCaller) {
        mediaSource.enable(caller)
    }

    override fun getMediaItem(): MediaItem {
        return mediaSource.mediaItem
    }

    @Throws(IOException::class)
    override fun maybeThrowSourceInfoRefreshError() {
        mediaSource.maybeThrowSourceInfoRefreshError()
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        mediaSource.removeDrmEventListener(eventListener)
    }

    override fun removeEventListener(eventListener: MediaSourceEventListener) {
        mediaSource.removeEventListener(eventListener)
    }
}
