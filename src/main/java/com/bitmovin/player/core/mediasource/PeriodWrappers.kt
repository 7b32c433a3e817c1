/*
 * Builds the wrapped media periods handed out by the period manager. The source's real period is
 * created up front under an internal ID made only from the period UID, with a LateinitAllocator in
 * place of the player's allocator. It is then wrapped together with the caller's callbacks. unwrap
 * reverses this to reach the period the source created.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.upstream.LateinitAllocator

internal fun MediaSource.createWrappedPeriod(
    periodUid: Any,
    onPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelected: (Array<ExoTrackSelection>) -> Unit,
): DeferredMediaPeriod {
    return createPeriodWrapper(
        periodUid,
        onPrepared,
        onContinueLoadingRequested,
        onTracksSelected,
    )
}

/**
 * Only one wrapper layer is removed; any other period is returned as is.
 */
private fun MediaPeriod.unwrapOriginalPeriod(): MediaPeriod {
    return when (this) {
        is MediaPeriodWrapper -> wrappedPeriod
        else -> this
    }
}

fun MediaPeriod.unwrap() = unwrapOriginalPeriod()

private fun MediaSource.createPeriodWrapper(
    periodUid: Any,
    onPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelected: (Array<ExoTrackSelection>) -> Unit,
): DeferredMediaPeriod {
    // Built from the UID alone, with start position 0. The player's real ID, allocator and start
    // position reach the wrapper later through initialize in PeriodManager.
    val internalMediaPeriodId = MediaSource.MediaPeriodId(periodUid)
    val allocator = LateinitAllocator()
    val originalPeriod: MediaPeriod = createPeriod(
        internalMediaPeriodId,
        allocator,
        0,
    )

    return MediaPeriodFactory.create(
        originalPeriod,
        allocator,
        internalMediaPeriodId,
        onPrepared,
        onContinueLoadingRequested,
        onTracksSelected,
    )
}
