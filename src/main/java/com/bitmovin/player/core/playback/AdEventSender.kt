/*
 * Emits the ad lifecycle events for one progressive ad at a time. startAdBreak sends
 * AdBreakStarted and then AdStarted and raises a flag. Quartile events and finishAdBreak are
 * dropped unless that flag is up, and finishAdBreak lowers it, so each start is matched by at most
 * one AdFinished/AdBreakFinished pair. All three entry points are synchronized on the instance, so
 * the flag is only read and written under that lock.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdItemListener
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService

/**
 * An ad state listener that emits ad lifecycle events.
 */
internal class AdEventSender(
    private val adPlayer: Player,
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: TimeService,
) : AdItemListener {

    /**
     * Set only after both start events have gone out and cleared by finishAdBreak; it gates every
     * event emitted after the start.
     */
    private var adBreakActive = false

    @Synchronized
    fun startAdBreak(
        scheduledAdItem: ScheduledAdItem,
    ) {
        // The time service's duration is handed to resolveOffsetOrZero to get the ad's offset
        // reported in AdStarted.
        val absoluteOffsetStart = timeService.duration
        val position = scheduledAdItem.adItem.position
        eventEmitter.emit(PlayerEvent.AdBreakStarted(scheduledAdItem.loadedSource))
        eventEmitter.emit(
            PlayerEvent.AdStarted(
                AdSourceType.Progressive,
                scheduledAdItem.ad?.clickThroughUrl,
                0,
                adPlayer.duration,
                scheduledAdItem.resolveOffsetOrZero(absoluteOffsetStart),
                position,
                0.0,
                scheduledAdItem.ad,
            ),
        )
        // Raised after the emits, so a quartile that arrives while the start events are being sent
        // is not forwarded.
        adBreakActive = true
    }

    @Synchronized
    override fun onQuartileReached(quartile: AdQuartile) {
        super.onQuartileReached(quartile)
        // Quartiles reported before a start or after a finish are ignored.
        if (!adBreakActive) return
        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    @Synchronized
    fun finishAdBreak(
        scheduledAdItem: ScheduledAdItem,
    ) {
        // A repeated finish call, or one with no matching start, emits nothing.
        if (!adBreakActive) return
        eventEmitter.emit(PlayerEvent.AdFinished(scheduledAdItem.ad))
        eventEmitter.emit(PlayerEvent.AdBreakFinished(scheduledAdItem.loadedSource))
        adBreakActive = false
    }
}
