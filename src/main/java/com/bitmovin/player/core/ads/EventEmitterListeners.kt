package com.bitmovin.player.core.ads

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.core.events.PlayerEventEmitter

/**
 * Registers [action] on the emitter for the event type given as the type argument.
 */
internal inline fun <reified E : Event> PlayerEventEmitter.on(noinline action: (E) -> Unit) = on(E::class, action)
