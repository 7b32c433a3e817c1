/*
 * Adds an emit method to the public emitter, so components subscribe and emit through one type.
 */
package com.bitmovin.player.core.internal

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter

/**
 * An event emitter the player's own components can also emit through.
 */
interface InternalEventEmitter<T : Event> : EventEmitter<T> {
    fun <E : T> emit(event: E)
}
