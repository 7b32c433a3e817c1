package com.bitmovin.player.core.events

import com.bitmovin.player.event.PrivateCastEvent

/**
 * Private cast events travel on their own bus, apart from the public event API.
 */
internal interface PrivateCastEmitter : PrivateEventBus<PrivateCastEvent> {
    /** Removes an action added with listenKClass or addAction. */
    fun <E : PrivateCastEvent> removeListener(action: (E) -> Unit)
}
