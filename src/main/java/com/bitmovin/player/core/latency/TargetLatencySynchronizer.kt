package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.buffer.LicenseSource
import com.bitmovin.player.core.cast.PlaybackService
import javax.inject.Inject
import kotlin.math.abs

/**
 * TargetLatencySynchronizer is an on demand synchronizer that time-shifts the player to the live edge
 * when the latency is off target by at least the seek threshold and, for catching up, the buffer allows.
 */
internal class TargetLatencySynchronizer @Inject constructor(
    private val bufferGuard: LicenseSource,
) : LatencySynchronizer {

    override fun synchronize(
        latency: Double,
        targetLatency: Double,
        safeLatency: Double,
        catchupConfig: TargetSynchronizationConfig?,
        fallbackConfig: TargetSynchronizationConfig?,
        playbackService: PlaybackService,
    ) {
        val syncConfig = when {
            // Catching up applies only when behind target, the target stays above the safe latency
            // and the buffer guard allows a seek.
            latency > targetLatency && targetLatency > safeLatency && bufferGuard.isSeekAllowed() -> catchupConfig
            // Falling back applies whenever latency is below target; without a matching config
            // nothing happens.
            targetLatency > latency -> fallbackConfig
            else -> null
        } ?: return

        // Differences smaller than the threshold are ignored, e.g. target 5.0, latency 5.8,
        // threshold 1.0 gives no seek.
        if (abs(targetLatency - latency) < syncConfig.seekThreshold) return

        // A time shift of zero moves playback to the live edge.
        playbackService.timeShift(0.0)
    }
}
