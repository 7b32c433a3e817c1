package com.bitmovin.player.core.buffer

/** The video and audio buffer ranges of one source. */
internal data class BufferRanges(val video: BufferRange, val audio: BufferRange)
