/*
 * Publishes reported ad events to collectors through a shared flow and remembers the linear ad now
 * in progress: reportEvent pushes into the flow, initLinearAd sets the current ad, finishLinearAd
 * and dispose clear it, and ad reads it.
 */
package com.bitmovin.player.core.tracking2

import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.advertising.TrackedAd
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Keeps track of the reported ad events and of the currently running linear ad.
 */
internal class AdEventTracker @Inject constructor() : AdEventSource, AdReporter {

    private var linearAd: TrackedAd? = null
    /**
     * The unbounded extra buffer keeps tryEmit from ever suspending or rejecting an event; with no
     * replay, events emitted while nobody collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<AdEvent2>(extraBufferCapacity = Int.MAX_VALUE)
    override val events: SharedFlow<AdEvent2> = mutableEvents.asSharedFlow()

    override fun reportEvent(event: AdEvent2) {
        mutableEvents.tryEmit(event)
    }

    override fun initLinearAd(linearAd: BitmovinAd) {
        this.linearAd = linearAd
    }

    override fun finishLinearAd(linearAd: BitmovinAd) {
        // Clears the current ad whichever ad is passed, since the argument is not compared with
        // the stored one.
        this.linearAd = null
    }

    override val ad: TrackedAd?
        get() = linearAd

    override fun dispose() {
        linearAd = null
    }
}
