/*
 * Supplies a UTC timestamp in milliseconds as the synchronization service's offset plus elapsed
 * time since boot, and always reports injection as inactive.
 */
package com.bitmovin.player.core.dash3

import android.os.SystemClock
import com.bitmovin.player.core.timing.ClockSynchronizationService
import javax.inject.Inject

class ClockOffsetProvider @Inject constructor(
    private val clockSynchronizationService: ClockSynchronizationService,
) : CustomDashMediaSource.UtcTimestampProvider {
    override fun getUtcTimestampMs(): Long {
        return clockSynchronizationService.getTimeOffset() + SystemClock.elapsedRealtime()
    }

    override fun isInjectionActive(): Boolean {
        return false
    }
}
