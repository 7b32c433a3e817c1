/*
 * Wraps a Player so that all its calls pass straight through by delegation. A QuartileTracker
 * subscribed to the player's TimeChanged events reports ad progress to the registered listeners.
 * Listeners may be added or removed at any time, because the tracker reads the current list on
 * each event. Mute changes can also be forwarded to an ad event sender.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdItemListener
import com.bitmovin.player.core.ads.AdPlaybackEventSender
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player that plays video ads: a [Player] that also tells its [AdItemListener]s the progress
 * of the running ad on every time update and each quartile the ad reaches.
 */
internal class VideoAdPlayer(private val player: Player) : Player by player {
    /**
     * The list is copy-on-write, so the tracker can iterate it while a listener is added or
     * removed without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<AdItemListener>()
    /**
     * The lambdas read the listeners, time and duration at each call, so the tracker sees current
     * values when a TimeChanged event arrives rather than values fixed at construction.
     */
    private val quartileTracker = QuartileTracker(
        getVideoAdPlayerCallbacks = { listeners },
        getCurrentTime = { player.currentTime },
        getDuration = { player.duration },
    )

    init {
        player.on(PlayerEvent.TimeChanged::class.java, quartileTracker)
    }

    fun addListener(listener: AdItemListener) {
        // addIfAbsent keeps a listener from being registered twice and so from being told each
        // update twice.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AdItemListener) {
        listeners.remove(listener)
    }

    /** From now on, muting and unmuting the ad is also told through [sender]. */
    fun setPlaybackEventSender(sender: AdPlaybackEventSender) {
        // Each call adds new subscriptions, so senders given by earlier calls keep receiving Muted
        // and Unmuted events too.
        player.on(PlayerEvent.Muted::class.java) { sender.send(it) }
        player.on(PlayerEvent.Unmuted::class.java) { sender.send(it) }
    }

    /** Resumes the paused ad. */
    fun resume() = player.play()

    /** Stops the ad and unloads it from the player. */
    fun stop() = player.unload()
}
