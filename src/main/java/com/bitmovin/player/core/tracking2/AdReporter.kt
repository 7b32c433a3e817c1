package com.bitmovin.player.core.tracking2

import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.advertising.TrackedAd

/**
 * Generic event report interface that defines agnostic methods
 * that must be implemented by other components to report events
 */
internal interface AdReporter {
    /**
     * Null when no ad is active; events for a null ad are dropped by reportAdEvent.
     */
    val ad: TrackedAd?

    fun initLinearAd(linearAd: BitmovinAd)
    fun finishLinearAd(linearAd: BitmovinAd)
    fun reportEvent(event: AdEvent2)
}
