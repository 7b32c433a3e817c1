/*
 * Callback receiving the Media3 Tracks for a combined period; as a fun interface it can be given
 * as a lambda.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.Tracks
import com.bitmovin.player.core.mediasource.CombinedPeriodId

internal fun interface PeriodTracksListener {
    fun onPeriodTracksChanged(
        periodId: CombinedPeriodId,
        tracks: Tracks,
    )
}
