/*
 * Cast emitter whose base is typed over public Event and PrivateCastEvent; emit forwards any Event
 * to the inherited emit2.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.event.PrivateCastEvent
import javax.inject.Inject

internal class PrivateCastEventEmitter @Inject constructor(
    mainHandler: Handler,
) : BaseEventEmitter<Event, PrivateCastEvent>(mainHandler), PrivateCastEmitter {
    override fun <E : Event> emit(event: E) {
        emit2(event)
    }
}
