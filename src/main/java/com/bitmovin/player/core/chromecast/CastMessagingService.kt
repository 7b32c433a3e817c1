/*
 * Interface combining the private Cast event bus with commands to the receiver. The default
 * removeListener adapts an event listener to the action-based removal.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.PrivateEventBus
import com.bitmovin.player.core.events.PrivateEventListener
import com.bitmovin.player.event.PrivateCastEvent

/**
 * Commands sent to the receiver of the current Cast session, and the private Cast events it
 * reports back.
 */
internal interface CastMessagingService : PrivateEventBus<PrivateCastEvent>, Disposable {
    /**
     * Removes an action added with [listenKClass] or [addAction].
     */
    fun <E : PrivateCastEvent> removeListener(action: (E) -> Unit)

    /**
     * Removes a listener added with [listenFor] or [addListener], which register its onEvent.
     */
    fun <E : PrivateCastEvent> removeListener(eventListener: PrivateEventListener<E>) {
        // Works because Kotlin bound references to the same function on the same receiver are
        // equal, so this matches the reference registered earlier.
        removeListener(eventListener::onEvent)
    }

    fun setAudio(audioId: String?)

    fun setSubtitle(subtitleId: String?)

    fun setPlaybackSpeed(speed: Float)

    fun timeShift(offset: Double)

    fun seekTo(to: Source, time: Double)
}
