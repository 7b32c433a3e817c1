/*
 * Presents several ad players, keyed by ad handler, as one AdPlayer. playAd goes only to the
 * player registered for the item's handler, while play, pause, skip and release go to every
 * player. An unknown handler yields a Warning event and a log entry rather than an error callback,
 * and the item is not played.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

internal class CompositeAdPlayer(
    private val players: Map<AdHandler, AdPlayer>,
    private val eventEmitter: PlayerEventEmitter
) : AdPlayer, AdViewAttachable {

    /**
     * True while any child player reports that an ad is playing.
     */
    override val isAd: Boolean get() = players.values.any { it.isAd }

    /**
     * Fixed at construction; only players that also accept views get attachView calls.
     */
    private val viewAttachables = players.values.filterIsInstance<AdViewAttachable>()

    override fun play() {
        players.values.forEach {
            it.play()
        }
    }

    override fun pause() {
        players.values.forEach {
            it.pause()
        }
    }

    override fun playAd(scheduledAdItem: ScheduledAdItem) {
        val player = players[scheduledAdItem.adHandler]
        // Unlike CompositeAdLoader, no source fallback happens here and the item's state is not
        // changed.
        if (player == null) {
            val message = "No ad player registered for ad type ${scheduledAdItem.adItem.getSourceType()}."
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
            compositeAdPlayerLogger.error(message)
            return
        }
        player.playAd(scheduledAdItem)
    }

    override fun skip() {
        players.values.forEach {
            it.skip()
        }
    }

    override fun release() {
        players.values.forEach {
            it.release()
        }
    }

    override fun attachView(viewGroup: ViewGroup?) {
        viewAttachables.forEach {
            it.attachView(viewGroup)
        }
    }

}
