/*
 * Relays events and errors from the one AdsManager currently attached into two shared flows,
 * emitting each from a coroutine on the main scope so the listener callbacks return without
 * waiting for collectors.
 */
package com.bitmovin.player.core.ads3

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Is responsible for passing AdEvents and AdErrorEvents received from an AdsManager to the
 * event and error flows.
 */
internal class AdsManagerEventBridge(private val mainScope: CoroutineScope) : AdEventSource {

    private var adsManager: AdsManager? = null

    /**
     * Created with no replay and no buffer: events emitted before a collector subscribes are lost,
     * and emit suspends until current collectors take the value.
     */
    override val errorFlow: MutableSharedFlow<AdErrorEvent> =
        MutableSharedFlow()

    override val eventFlow: MutableSharedFlow<AdEvent> =
        MutableSharedFlow()

    /**
     * Kept as fields so the identical listener objects can be handed back to the remove calls.
     */
    private val adEventListener = AdEvent.AdEventListener {
        handleAdEvent(it)
    }

    private val adErrorListener = AdErrorEvent.AdErrorListener {
        handleAdError(it)
    }

    fun removeListeners() {
        adsManager?.removeAdEventListener(adEventListener)
        adsManager?.removeAdErrorListener(adErrorListener)
        adsManager = null
    }

    /**
     * Detaches any previous manager first, so only one manager feeds the flows at a time.
     */
    fun attachAdsManager(adsManager: AdsManager) {
        removeListeners()

        this.adsManager = adsManager
        adsManager.addAdEventListener(adEventListener)
        adsManager.addAdErrorListener(adErrorListener)
    }

    private fun handleAdEvent(adEvent: AdEvent) {
        mainScope.launch {
            eventFlow.emit(adEvent)
        }
    }

    private fun handleAdError(adErrorEvent: AdErrorEvent) {
        mainScope.launch {
            errorFlow.emit(adErrorEvent)
        }
    }
}
