/*
 * Exposes the buffer API across sources: levels are read from whichever source is active at call
 * time, while target levels are always passed on unchanged to the wrapped limited buffer API.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.cast.SourceProvider
import javax.inject.Inject

internal class SourceBufferApi @Inject constructor(
    private val sourceProvider: SourceProvider,
    private val limitedBufferApi: BufferApi,
) : BufferApi {

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return sourceProvider.getActiveSource().getBufferLevel(type, media)
    }

    override fun setTargetLevel(type: BufferType, value: Double) {
        limitedBufferApi.setTargetLevel(type, value)
    }
}
