/*
 * Adds to a source's emitter the one setter that links it to the player's emitter for forwarding.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.SourceEvent

/**
 * A source's emitter; while the source is active its events are forwarded to the player's emitter.
 */
internal interface SourceEventEmitter : SourceEmitter {
    fun setPlayerEventEmitter(playerEventEmitter: PlayerEventEmitter)
}
