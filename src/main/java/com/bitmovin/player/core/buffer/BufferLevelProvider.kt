/*
 * Interface for reading the buffer level of one media type for a given buffer type.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType

/** Tells how much of a media type is buffered. */
internal interface BufferLevelProvider {
    fun getLevel(type: BufferType, media: MediaType): BufferLevel
}
