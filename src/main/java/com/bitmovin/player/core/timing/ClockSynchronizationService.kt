package com.bitmovin.player.core.timing

import com.bitmovin.player.base.internal.Disposable

/**
 * Keeps the device clock in step with the time servers of the live configuration.
 */
interface ClockSynchronizationService : Disposable {
    /** Wall-clock time minus elapsed realtime, in milliseconds, from the synchronized clock once known. */
    fun getTimeOffset(): Long
}
