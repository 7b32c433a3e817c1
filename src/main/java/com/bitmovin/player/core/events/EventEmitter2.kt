/*
 * Emits player events by passing the public emit straight to emit2, which is inherited from
 * BaseEventEmitter and receives the main handler.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import javax.inject.Inject

internal open class EventEmitter2 @Inject constructor(mainHandler: Handler) :
    BaseEventEmitter<Event, PrivateEvent>(mainHandler), PlayerEventEmitter {

    override fun <E : Event> emit(event: E) {
        emit2(event)
    }
}
