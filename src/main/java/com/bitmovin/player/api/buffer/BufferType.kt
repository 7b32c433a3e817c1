/*
 * Selects the forward or backward buffer in BufferApi calls and BufferLevel.
 */
package com.bitmovin.player.api.buffer

/** Which side of the playhead a buffer level is measured on. */
enum class BufferType {
    ForwardDuration,
    BackwardDuration,
}
