/*
 * Builds a DeferredMediaPeriod from its arguments, passed through unchanged and in the same order,
 * so that callers have one creation point.
 */
package com.bitmovin.player.core.mediasource

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.allocation.LateinitAllocator

@OptIn(UnstableApi::class)
internal object MediaPeriodFactory {
    /**
     * onContinueLoadingRequested becomes the period's onContinueLoadingRequestedCallback, which
     * runs before each continue-loading request is forwarded.
     */
    fun create(
        mediaPeriod: MediaPeriod,
        lateinitAllocator: LateinitAllocator,
        internalMediaPeriodId: MediaSource.MediaPeriodId,
        onInternallyPrepared: (MediaPeriod) -> Unit,
        onContinueLoadingRequested: () -> Unit,
        onTracksSelectedCallback: (Array<ExoTrackSelection>) -> Unit,
    ) = DeferredMediaPeriod(
        mediaPeriod,
        lateinitAllocator,
        internalMediaPeriodId,
        onInternallyPrepared,
        onContinueLoadingRequested,
        onTracksSelectedCallback,
    )
}
