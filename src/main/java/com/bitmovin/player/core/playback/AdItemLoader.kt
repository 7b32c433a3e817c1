/*
 * Prepares an ad item immediately, with no waiting. It marks the item LOADING, gives it a config
 * carrying the item's replaceContentDuration, routes the item's errors to the callback from
 * setErrorCallback, and marks it LOADED. start and release do nothing.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.ads.AdErrorCallback
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.advertising.DefaultAdConfig

internal class AdItemLoader : AdLoader {

    private var errorCallback: AdErrorCallback? = null

    @Synchronized
    override fun loadAd(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.state = AdItemState.LOADING

        scheduledAdItem.adConfig = DefaultAdConfig(
            replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration,
        )

        // errorCallback is read when an error fires, not at load time, so a callback set after
        // loadAd still gets errors. With none set, errors are dropped.
        scheduledAdItem.addAdErrorListener {
            errorCallback?.onAdError(scheduledAdItem, it.code.value, it.message, scheduledAdItem.adConfig)
        }
        scheduledAdItem.state = AdItemState.LOADED
    }

    override fun setErrorCallback(adErrorCallback: AdErrorCallback) {
        errorCallback = adErrorCallback
    }

    override fun start() {
    }

    override fun release() {
    }
}
