/*
 * Routes ad loading to one loader per ad handler and handles their errors in one place. At
 * construction every child loader gets this class's own error handler, so child failures come back
 * here. The handler first retries the item with its next source, and only when the sources run out
 * marks the item ERROR and forwards to the callback set through setErrorCallback. start, release
 * and attachView fan out to the children, attachView only to those that accept views.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

internal class CompositeAdLoader(
    private val loaders: Map<AdHandler, AdLoader>,
    private val eventEmitter: PlayerEventEmitter
): AdLoader,
    AdViewAttachable {
    /**
     * Computed once from the map at construction; only loaders that also implement
     * AdViewAttachable receive views.
     */
    private val viewAttachables = loaders.values.filterIsInstance<AdViewAttachable>()
    private val errorHandler = AdErrorCallback(::handleLoadError)
    /**
     * Outer callback; it is null before setErrorCallback and after release, and in both cases
     * final errors go nowhere.
     */
    private var errorCallback: AdErrorCallback? = null

    init {
        loaders.values.forEach {
            it.setErrorCallback(errorHandler)
        }
    }

    override fun start() {
        loaders.values.forEach {
            it.start()
        }
    }

    override fun setErrorCallback(adErrorCallback: AdErrorCallback) {
        errorCallback = adErrorCallback
    }

    override fun attachView(viewGroup: ViewGroup?) {
        viewAttachables.forEach {
            it.attachView(viewGroup)
        }
    }

    override fun loadAd(scheduledAdItem: ScheduledAdItem) {
        val loader = loaders[scheduledAdItem.adHandler]
        // A handler with no registered loader goes through errorHandler too, so it steps through
        // the remaining sources before the outer callback hears of it.
        if (loader == null) {
            val message = "No ad loader registered for ad type ${scheduledAdItem.adItem.getSourceType()}"
            errorHandler.onAdError(scheduledAdItem, PlayerWarningCode.AdvertisingGeneral.value, message, scheduledAdItem.adConfig)
            return
        }
        loader.loadAd(scheduledAdItem)
    }

    override fun release() {
        loaders.values.forEach {
            it.release()
        }
        errorCallback = null
    }

    // Retries with the next source of the ad item before reporting the error
    private fun handleLoadError(scheduledAdItem: ScheduledAdItem?, errorCode: Int, errorMessage: String?, adConfig: AdConfig?) {
        // advanceToNextSource has already moved sourceIndex, so the message names the new source;
        // e.g. with 3 sources a failure at index 0 retries index 1, then 2, then reports.
        if (scheduledAdItem != null && scheduledAdItem.advanceToNextSource()) {
            val message = "Failed to load ad, try waterfalling: ${scheduledAdItem.adItem.sources[scheduledAdItem.sourceIndex].tag}"
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
            compositeAdLoaderLogger.error(message)
            // Reset so the reload starts from NOT_LOADED; status listeners are told if the state
            // differed.
            scheduledAdItem.state = AdItemState.NOT_LOADED
            loadAd(scheduledAdItem)
            return
        }
        if (scheduledAdItem != null) {
            scheduledAdItem.state = AdItemState.ERROR
        }
        // The code, message and config of the last failing source are forwarded unchanged.
        errorCallback?.onAdError(scheduledAdItem, errorCode, errorMessage, adConfig)
    }
}
