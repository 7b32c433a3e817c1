/*
 * Public callback interface for ad lifecycle notifications: ad and ad-break starts and finishes,
 * skips, errors and warnings.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode

interface AdEventListener {
    fun onAdsFinished()
    /**
     * Times are passed as Double values, and skipOffset may be null.
     */
    fun onAdStarted(ad: Ad, mainContentTime: Double, adDuration: Double, skipOffset: Double?)
    fun onAdBreakStarted(adBreak: AdBreak, adItem: AdItem)
    fun onErrorEvent(error: ErrorEvent)
    fun onWarning(message: String, warningCode: PlayerWarningCode)
    fun onAdBreakFinished()
    fun onAdSkipped()
}
