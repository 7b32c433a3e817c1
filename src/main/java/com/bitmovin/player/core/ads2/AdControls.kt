/*
 * Interface over the main content. VideoAdPlayerController calls pause before a break, and
 * onScheduledAd then resume after it.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ads.ScheduledAdItem

/**
 * Controls of the main content around an ad: pause it for the ad, resume it afterwards, and apply
 * what a scheduled ad changes of it.
 */
internal interface AdControls {
    fun pause()
    fun resume()
    fun onScheduledAd(scheduledAdItem: ScheduledAdItem)
}
