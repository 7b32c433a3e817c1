/*
 * Forwards ad progress to listeners on each TimeChanged event and fires each quartile once per
 * crossing, by comparing the event time's fraction of the duration with each quartile's
 * percentage.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdItemListener

internal class QuartileTracker(
    private val getVideoAdPlayerCallbacks: () -> Iterable<AdItemListener>,
    private val getCurrentTime: () -> Double,
    private val getDuration: () -> Double
) : EventListener<PlayerEvent.TimeChanged> {
    private val quartileStates = mutableMapOf<AdQuartile, Boolean>(
        AdQuartile.FirstQuartile to false,
        AdQuartile.MidPoint to false,
        AdQuartile.ThirdQuartile to false
    )

    @Synchronized
    override fun onEvent(event: PlayerEvent.TimeChanged) {
        getVideoAdPlayerCallbacks().forEach { callback ->
            callback.onProgress(getCurrentTime(), getDuration())
        }

        val duration = getDuration()

        // A zero duration would make the fraction undefined, so quartiles are skipped until a
        // duration is known.
        if (duration == 0.0) return

        quartileStates.keys.forEach { quartile ->
            if (event.time / duration < quartile.percentage) {
                // Dropping below a threshold re-arms the quartile, so seeking back before it lets
                // that quartile fire again when playback passes it.
                quartileStates[quartile] = false
            } else if (quartileStates[quartile] != true) {
                quartileStates[quartile] = true
                notifyQuartile(quartile)
            }
        }
    }

    private fun notifyQuartile(quartile: AdQuartile) {
        getVideoAdPlayerCallbacks().forEach {
            it.onQuartileReached(quartile)
        }
    }
}
