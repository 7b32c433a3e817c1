/*
 * Keeps player and playback times aligned through two calls with different triggers.
 */
package com.bitmovin.player.core.latency

/**
 * Translates between player and playback times; synced with each playback state change and reset
 * when the playhead mode changes.
 */
internal interface PlaybackTimeTranslator {
    fun sync()

    fun reset()
}
