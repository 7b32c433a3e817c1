/*
 * Tells audio from video wherever buffers or tracks are kind-specific.
 */
package com.bitmovin.player.api.media

/** Kind of media a buffer or a track holds. */
enum class MediaType {
    Audio,
    Video,
}
