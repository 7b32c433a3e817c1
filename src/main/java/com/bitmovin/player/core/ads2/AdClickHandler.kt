/*
 * Turns an onAdError callback into click handling: if the given ad matches the reporter's active
 * ad, a Clicked ad event is reported and an AdClicked player event with the click-through URL is
 * emitted; otherwise an incorrect-API-usage warning is emitted instead.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.TrackedAd
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.warnIncorrectApiUsage
import com.bitmovin.player.core.tracking2.AdEvent2
import com.bitmovin.player.core.tracking2.AdReporter
import java.lang.ref.WeakReference
import javax.inject.Inject

internal class AdClickHandler @Inject constructor(
    adEventConsumer: AdReporter,
    eventEmitter: PlayerEventEmitter,
) : AdErrorListener {
    /**
     * Both dependencies are held weakly, so once either has been collected onAdError returns
     * silently, with no warning and no report.
     */
    private val adEventConsumerRef = WeakReference(adEventConsumer)
    private val eventEmitterRef = WeakReference(eventEmitter)

    override fun onAdError(ad: TrackedAd) {
        val adEventConsumer = adEventConsumerRef.get() ?: return
        val eventEmitter = eventEmitterRef.get() ?: return
        val activeAd = adEventConsumer.ad

        if (activeAd?.id != ad.id) {
            eventEmitter.warnIncorrectApiUsage("Clicked ad ${ad.id} is not active")
            return
        }

        adEventConsumer.reportEvent(AdEvent2.Clicked(ad))
        eventEmitter.emit(PlayerEvent.AdClicked(ad.clickThroughUrl))
    }
}
