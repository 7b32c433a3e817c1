/*
 * Marks whether a playback change came from the app or the player.
 */
package com.bitmovin.player.core.playback

/**
 * Who caused a change of playback: the application through the public API, or the player itself.
 */
internal enum class PlaybackOrigin {
    Public,
    Internal,
}
