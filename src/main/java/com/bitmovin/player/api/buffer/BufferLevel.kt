package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/** The buffered amount [level] (seconds) against its [targetLevel] for [media] and [type]. */
data class BufferLevel(
    val level: Double = 0.0,
    val targetLevel: Double = 0.0,
    val media: MediaType,
    val type: BufferType,
)
