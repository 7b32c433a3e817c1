/*
 * Turns ad lifecycle callbacks into player events and tracks whether no break, a break, or a
 * single ad is active, so that events come out in order and repeats are dropped. State moves from
 * None to AdBreak to Ad and back. Starting an ad opens a break first if none is open. Finishing or
 * skipping an ad, or an error, returns to AdBreak, and finishing the break returns to None. The
 * try-variants let a caller act ahead of the regular callbacks, and the counter turns the matching
 * later onAdStart into a no-op.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService

internal open class AdEventSender(
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: TimeService,
) {
    // Number of ad starts already handled by tryStartAd
    private var nestedCount: Int = 0

    /**
     * None means no break is open, AdBreak means a break is open between ads, and Ad means an ad
     * is playing; finish and quartile events are emitted only in Ad.
     */
    private enum class AdState {
        None, AdBreak, Ad
    }

    private var state = AdState.None

    fun onAdClicked(clickThroughUrl: String?) {
        eventEmitter.emit(PlayerEvent.AdClicked(clickThroughUrl))
    }

    @Synchronized
    fun onAdSkipped(scheduledAdItem: ScheduledAdItem?) {
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdSkipped(scheduledAdItem?.ad))
    }

    @Synchronized
    fun tryStartAd(adDuration: Double, skipTimeOffset: Double, scheduledAdItem: ScheduledAdItem?): Boolean {
        // Succeeds only outside a break, so the startAd below always emits AdBreakStarted before
        // AdStarted.
        if (state != AdState.None) return false
        nestedCount++ // Matched by a decrement in onAdStart
        startAd(adDuration, skipTimeOffset, scheduledAdItem)
        return true
    }

    @Synchronized
    fun onAdError(errorEvent: PlayerEvent.AdError) {
        state = AdState.AdBreak
        eventEmitter.emit(errorEvent)
    }

    @Synchronized
    fun onAdBreakStarted(adBreak: AdBreak?) {
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    @Synchronized
    fun onAdBreakFinished(adBreak: AdBreak?) {
        // Keeps a second finish call, or one made without an open break, from emitting
        // AdBreakFinished again.
        if (state == AdState.None) return
        state = AdState.None
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak))
    }

    @Synchronized
    fun onAdStart(
        adDuration: Double,
        skipTimeOffset: Double,
        scheduledAdItem: ScheduledAdItem?
    ) {
        // Skip a start that tryStartAd already handled
        if (nestedCount > 0) {
            nestedCount--
            return
        }
        startAd(adDuration, skipTimeOffset, scheduledAdItem)
    }

    @Synchronized
    fun tryFinishAd(
        scheduledAdItem: ScheduledAdItem?
    ): Boolean {
        // With no tryStartAd still counted, the caller must handle the finish itself; otherwise
        // onAdFinished runs, which still emits nothing unless the state is Ad.
        if (nestedCount == 0) return false
        onAdFinished(scheduledAdItem)
        return true
    }

    @Synchronized
    fun onAdFinished(scheduledAdItem: ScheduledAdItem?) {
        if (state != AdState.Ad) return
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdFinished(scheduledAdItem?.ad))
    }

    @Synchronized
    fun tryQuartile(quartile: AdQuartile): Boolean {
        if (nestedCount == 0) return false // ad must be playing
        onAdQuartile(quartile)
        return true
    }

    @Synchronized
    fun onAdQuartile(quartile: AdQuartile) {
        if (state != AdState.Ad) return // ad must be playing
        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    private fun startAd(
        duration: Double,
        skipOffset: Double,
        scheduledAdItem: ScheduledAdItem?
    ) {
        val adSource = AdSourceType.Ima
        // Opens the break through the synchronized onAdBreakStarted, which is reentrant on this
        // lock, and uses the item's loaded source as the AdBreak.
        if (state == AdState.None) {
            onAdBreakStarted(scheduledAdItem?.loadedSource)
        }

        state = AdState.Ad

        // With no item the state still becomes Ad, but no AdStarted event is emitted.
        if (scheduledAdItem == null) return

        // A duration of -1 is treated as 0 before the ad's offset on the timeline is resolved.
        val timelineDuration = timeService.duration.takeUnless { it == -1.0 } ?: 0.0
        val offset = scheduledAdItem.resolveOffsetOrZero(timelineDuration)
        val position = scheduledAdItem.adItem.position

        eventEmitter.emit(
            PlayerEvent.AdStarted(
                adSource,
                null,
                0,
                duration,
                offset,
                position,
                skipOffset,
                scheduledAdItem.ad
            )
        )
    }
}
