/*
 * Chooses where buffer levels come from: while a connection is active every request returns -1.0
 * for both level and target, otherwise the local provider computes them from the source store. The
 * check is made on each call.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class SwitchingBufferLevelProvider @Inject constructor(
    private val store: SourceStore2,
    private val localBufferLevelProvider: LocalBufferLevelProvider,
) : BufferLevelProvider {

    private val isBufferOverridden: Boolean
        get() = store.context.connectionState.value.isConnected

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return if (isBufferOverridden) {
            BufferLevel(-1.0, -1.0, media, type)
        } else {
            localBufferLevelProvider.getLevel(type, media)
        }
    }
}
