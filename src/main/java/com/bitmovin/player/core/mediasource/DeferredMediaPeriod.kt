/*
 * Wraps a media period so that its inner preparation can start before, and apart from, the
 * player's own prepare call, and tracks that preparation with two flags under one lock. The inner
 * period is prepared with this object as its callback. onPrepared notifies the owner, forwards the
 * event to the relay and applies any seek position recorded in the meantime. Track selections and
 * continue-loading requests pass through and are also reported to the owner's callbacks.
 */
package com.bitmovin.player.core.mediasource

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.LoadingInfo
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.Allocator
import com.bitmovin.player.core.allocation.LateinitAllocator
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@OptIn(UnstableApi::class)
internal class DeferredMediaPeriod(
    private val mediaPeriod: MediaPeriod,
    private val lateinitAllocator: LateinitAllocator,
    val internalMediaPeriodId: MediaSource.MediaPeriodId,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequestedCallback: () -> Unit,
    private val onTracksSelectedCallback: (Array<ExoTrackSelection>) -> Unit,
) : MediaPeriod, MediaPeriod.Callback, MediaPeriodWrapper {

    /**
     * preparing becomes true when the inner prepare starts and prepared only after onPrepared has
     * run; between the two, prepare() records a pending seek instead of seeking.
     */
    private var prepared = false
    private var preparing = false
    private var mediaPeriodId: MediaSource.MediaPeriodId? = null
    private var pendingSeekPositionUs: Long? = null

    private val mediaPeriodCallback = PeriodCallbackRelay(this)
    /**
     * The lock is reentrant, so prepareIfNeeded can lock again while prepare holds it, and an
     * inner period that calls onPrepared synchronously on the same thread does not deadlock.
     */
    private val lock = ReentrantLock()

    override val wrappedPeriod: MediaPeriod
        get() = mediaPeriod

    override fun onPrepared(mediaPeriod: MediaPeriod) {
        lock.withLock {
            onInternallyPrepared(wrappedPeriod)

            mediaPeriodCallback.onPrepared(mediaPeriod)

            // The seek runs after the relay gets onPrepared; for example, prepare(cb, 2_000_000)
            // during preparation leads to seekToUs(2_000_000) here.
            pendingSeekPositionUs?.let { seekToUs(it) }
            pendingSeekPositionUs = null
            prepared = true
        }
    }

    override fun prepare(callback: MediaPeriod.Callback, presetPositionUs: Long) {
        lock.withLock {
            // If preparation has not started, it begins at the given position, so no seek is
            // pending; if the period is already prepared, the seek happens now.
            pendingSeekPositionUs = when {
                prepared -> {
                    seekToUs(presetPositionUs)
                    null
                }
                preparing -> presetPositionUs
                else -> {
                    prepareIfNeeded(presetPositionUs)
                    null
                }
            }
        }
        // The callback is set outside the lock, after preparation may already have started.
        mediaPeriodCallback.setCallback(callback)
    }

    override fun selectTracks(
        selections: Array<ExoTrackSelection>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long,
    ): Long {
        return wrappedPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs)
            .also {
                // The owner is told only after the inner period returns, and gets the same
                // selection array that the inner period was given.
                onTracksSelectedCallback.invoke(selections)
            }
    }

    fun initialize(
        mediaPeriodId: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ) {
        this.mediaPeriodId = mediaPeriodId
        lateinitAllocator.setAllocator(allocator)
        // This is written without the lock, and a later prepare() call replaces it.
        pendingSeekPositionUs = startPositionUs
    }

    /**
     * The position defaults to 0; every call after the first does nothing.
     */
    fun prepareIfNeeded(positionUs: Long = 0) {
        lock.withLock {
            if (preparing) {
                return
            }

            preparing = true

            wrappedPeriod.prepare(this, positionUs)
        }
    }

    override fun onContinueLoadingRequested(mediaPeriod: MediaPeriod) {
        // The owner is told before the relay forwards the request.
        onContinueLoadingRequestedCallback.invoke()
        mediaPeriodCallback.onContinueLoadingRequested(mediaPeriod)
    }

    /**
     * The remaining members delegate straight to the wrapped period and bypass the lock and the
     * flags.
     */
    override fun continueLoading(loadingInfo: LoadingInfo) = mediaPeriod.continueLoading(loadingInfo)

    override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe)
    }

    override fun getAdjustedSeekPositionUs(positionUs: Long, seekParameters: SeekParameters): Long {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)
    }

    override fun getBufferStartPositionUs() = mediaPeriod.bufferStartPositionUs

    override fun getBufferedPositionUs() = mediaPeriod.bufferedPositionUs

    override fun getNextLoadPositionUs() = mediaPeriod.nextLoadPositionUs

    override fun getTrackGroups() = mediaPeriod.trackGroups

    override fun isLoading() = mediaPeriod.isLoading

    override fun maybeThrowPrepareError() = mediaPeriod.maybeThrowPrepareError()

    override fun readDiscontinuity() = mediaPeriod.readDiscontinuity()

    override fun reevaluateBuffer(positionUs: Long) {
        mediaPeriod.reevaluateBuffer(positionUs)
    }

    override fun seekToUs(positionUs: Long) = mediaPeriod.seekToUs(positionUs)
}
