package com.bitmovin.player.event

import com.bitmovin.player.core.events.PrivateEvent

/**
 * Events of a cast session that stay inside the player.
 */
internal sealed class PrivateCastEvent : PrivateEvent() {
    /** The cast session is about to stop. */
    object CastStopping : PrivateCastEvent()
}
