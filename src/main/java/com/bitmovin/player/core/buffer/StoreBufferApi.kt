/*
 * Stores buffer target levels as player actions in the context store, ignoring them while a
 * connection is active. Level reads always return a zero level and a zero target for the requested
 * media and type.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.sourcestate.ContextStore
import com.bitmovin.player.core.sourcestate.PlayerAction
import javax.inject.Inject

internal class StoreBufferApi @Inject constructor(
    private val store: ContextStore,
) : BufferApi {

    private val isBufferOverridden: Boolean
        get() = store.context.connectionState.value.isConnected

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return BufferLevel(0.0, 0.0, media, type)
    }

    override fun setTargetLevel(type: BufferType, value: Double) {
        // While connected, target changes are dropped rather than queued, so they are not applied
        // after disconnecting.
        if (isBufferOverridden) return

        when (type) {
            BufferType.ForwardDuration -> store.dispatch(PlayerAction.SetForwardBufferTarget(value))
            BufferType.BackwardDuration -> store.dispatch(PlayerAction.SetBackwardBufferTarget(value))
        }
    }
}
