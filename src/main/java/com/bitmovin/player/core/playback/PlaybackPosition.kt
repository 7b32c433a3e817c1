package com.bitmovin.player.core.playback

/**
 * A position in seconds within the source with the id [source].
 */
internal data class PlaybackPosition(val source: String?, val position: Double)
