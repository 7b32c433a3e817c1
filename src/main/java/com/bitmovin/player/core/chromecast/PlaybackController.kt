package com.bitmovin.player.core.chromecast

/**
 * Remote control of a player: tells whether playback currently runs on a cast receiver.
 */
internal interface PlaybackController {
    /** Whether a cast session is starting or running, so playback goes to the receiver. */
    val isCasting: Boolean
}
