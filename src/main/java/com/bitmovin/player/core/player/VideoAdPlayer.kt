package com.bitmovin.player.core.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdItemListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player that plays video ads: a [Player] that also tells its [AdItemListener]s the progress
 * of the running ad on every time update and each quartile the ad reaches.
 */
internal class VideoAdPlayer(private val player: Player) : Player by player {
    private val listeners = CopyOnWriteArrayList<AdItemListener>()
    private val quartileTracker = QuartileTracker(
        getVideoAdPlayerCallbacks = { listeners },
        getCurrentTime = { player.currentTime },
        getDuration = { player.duration },
    )

    init {
        player.on(PlayerEvent.TimeChanged::class.java, quartileTracker)
    }

    fun addListener(listener: AdItemListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AdItemListener) {
        listeners.remove(listener)
    }

    /** Resumes the paused ad. */
    fun resume() = player.play()

    /** Stops the ad and unloads it from the player. */
    fun stop() = player.unload()
}
