/*
 * Single-method callback that receives the new ExoPlayer track selection array, whose entries may
 * be null, and the combined period id it applies to.
 */
package com.bitmovin.player.core.track

import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.mediasource.CombinedPeriodId

/**
 * Listener for track selection changes.
 */
internal fun interface TrackSelectionListener {
    fun onTrackSelectionChanged(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId)
}
