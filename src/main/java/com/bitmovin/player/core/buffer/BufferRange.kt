package com.bitmovin.player.core.buffer

/** The buffered range, in seconds; null ends while nothing is buffered. */
data class BufferRange(val start: Double?, val end: Double?)
