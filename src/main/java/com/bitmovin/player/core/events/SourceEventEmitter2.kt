/*
 * Emits events for one source and mirrors each event to the player emitter when that source is
 * active at emit time.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.cast.InternalSource

internal class SourceEventEmitter2(mainHandler: Handler) :
    BaseEventEmitter<SourceEvent, PrivateEvent>(mainHandler), SourceEventEmitter {

    /**
     * Both lateinit fields must be set before emit, or reading them throws.
     */
    private lateinit var source: InternalSource

    private lateinit var playerEventEmitter: PlayerEventEmitter

    override fun setPlayerEventEmitter(playerEventEmitter: PlayerEventEmitter) {
        this.playerEventEmitter = playerEventEmitter
    }

    fun setSource(source: InternalSource) {
        this.source = source
    }

    override fun <E : SourceEvent> emit(event: E) {
        // Local listeners get the event before the player-level copy is sent.
        emit2(event)
        // Source events are forwarded to the player only while this source is active
        if (source.isActive) {
            playerEventEmitter.emit(event)
        }
    }
}
