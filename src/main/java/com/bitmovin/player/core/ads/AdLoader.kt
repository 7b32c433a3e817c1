/*
 * Contract for ad loaders: started, given an error callback, asked to load scheduled items, then
 * released.
 */
package com.bitmovin.player.core.ads

internal interface AdLoader {
    fun start()
    fun setErrorCallback(adErrorCallback: AdErrorCallback)
    fun loadAd(scheduledAdItem: ScheduledAdItem)
    fun release()
}
