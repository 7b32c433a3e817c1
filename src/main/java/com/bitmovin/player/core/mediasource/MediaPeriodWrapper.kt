package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod

/**
 * Base interface for a [MediaPeriod] which contains another [MediaPeriod].
 * It provides access to the underlying [MediaPeriod].
 */
internal interface MediaPeriodWrapper {
    val wrappedPeriod: MediaPeriod

    /**
     * Follows nested wrappers down to the innermost period that is not itself a wrapper.
     */
    val unwrappedPeriod: MediaPeriod
        get() = when (val period = wrappedPeriod) {
            is MediaPeriodWrapper -> period.unwrappedPeriod
            else -> period
        }
}
