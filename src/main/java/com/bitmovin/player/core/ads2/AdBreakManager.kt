package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdItemListener
import com.bitmovin.player.core.ads.getSourceType
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.player.VideoAdPlayer

internal class AdBreakManager(
    private val eventEmitter: PlayerEventEmitter,
    private val adPlayer: VideoAdPlayer,
) : AdEventListener {
    /**
     * Null outside an ad break; replaced on each onAdBreakStarted and moved on by advance when an
     * ad is released.
     */
    private var currentAdBreak: AdState? = null

    /**
     * Detaches the quartile listener of the running ad before advancing, so quartiles of an old ad
     * are not forwarded.
     */
    private fun releaseCurrentAd() {
        val adHolder = currentAdBreak?.adHolder

        if (adHolder != null) {
            adPlayer.removeListener(adHolder.listener)
        }

        currentAdBreak = currentAdBreak?.advance()
    }

    override fun onAdBreakFinished() {
        val ad = currentAdBreak?.adHolder?.adItem ?: return

        eventEmitter.emit(PlayerEvent.AdSkipped(ad))
    }

    override fun onAdSkipped() {
        val adBreak = currentAdBreak ?: return

        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak.adBreak))
    }

    override fun onAdBreakStarted(adBreak: AdBreak, adItem: AdItem) {
        // A break started while an ad is still held releases that ad first, so its listener does
        // not stay attached.
        if (currentAdBreak?.adHolder != null) {
            releaseCurrentAd()
        }

        currentAdBreak = AdState(adBreak, adItem)

        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    override fun onAdStarted(ad: Ad, mainContentTime: Double, adDuration: Double, skipOffset: Double?) {
        val currentAdState = currentAdBreak ?: return

        // Starting a new ad while one is active releases the previous one and its listener.
        if (currentAdState.isActive) {
            releaseCurrentAd()
        }

        val listener = object : AdItemListener {
            override fun onQuartileReached(quartile: AdQuartile) {
                this@AdBreakManager.onAdQuartile(quartile)
            }
        }

        adPlayer.addListener(listener)

        // The emitted event reads from currentAdState, the state captured before startAd.
        currentAdBreak = currentAdState.startAd(ad, listener)

        eventEmitter.emit(
            PlayerEvent.AdStarted(
                currentAdState.adItem.getSourceType(),
                ad.clickThroughUrl,
                currentAdState.adBreak.ads.indexOf(ad),
                adDuration,
                mainContentTime,
                currentAdState.adItem.position,
                skipOffset ?: adDuration,
                ad,
            ),
        )
    }

    private fun onAdQuartile(quartile: AdQuartile) {
        val currentAdState = currentAdBreak

        // Quartiles are only forwarded while an ad of the current break is active
        if (!currentAdState.isActive) {
            return
        }

        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    override fun onErrorEvent(error: ErrorEvent) {
        eventEmitter.emit(
            PlayerEvent.AdError(
                currentAdBreak?.adItem,
                error.code.value,
                error.message,
                currentAdBreak?.adBreak,
            ),
        )

        // An error releases the running ad, so it will not also be reported as finished.
        if (currentAdBreak?.adHolder != null) {
            releaseCurrentAd()
        }
    }

    override fun onWarning(message: String, warningCode: PlayerWarningCode) {
        eventEmitter.emit(
            PlayerEvent.Warning(
                warningCode,
                message,
            ),
        )
    }

    /**
     * Does nothing when no ad is held, so a finish after an error or skip emits no AdFinished.
     */
    override fun onAdsFinished() {
        val ad = currentAdBreak?.adHolder?.adItem ?: return

        eventEmitter.emit(PlayerEvent.AdFinished(ad))

        releaseCurrentAd()
    }
}
