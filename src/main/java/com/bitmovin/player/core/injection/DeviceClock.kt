/*
 * Supplies wall-clock epoch milliseconds and monotonic milliseconds since boot, both read from the
 * Android system clocks.
 */
package com.bitmovin.player.core.injection

import android.os.SystemClock
import javax.inject.Inject

internal class DeviceClock @Inject constructor() : AsyncDispatcher {

    override val currentTime: Long
        get() = System.currentTimeMillis()

    override val elapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()
}
