/*
 * Forwards events from the ad side into the main player's emitter.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter
import javax.inject.Inject

/**
 * Passes changes made on the running ad's player on to the main player's events, so that the app
 * hears of them as it does for the content.
 */
internal class AdPlaybackEventSender @Inject constructor(
    private val eventEmitter: PlayerEventEmitter,
) {
    /**
     * Hands the event on unchanged and returns whatever emit returns.
     */
    fun send(event: PlayerEvent) = eventEmitter.emit(event)
}
