/*
 * Interface with four buffer readings per source. Each takes the active source id and the
 * ExoPlayer info to read from, and may return null.
 */
package com.bitmovin.player.core.buffer

/**
 * Reads one source's buffer positions, in seconds; null where nothing is buffered or the position
 * is not known.
 */
internal interface BufferPositionProvider {
    fun getBufferLevelStart(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?

    fun getBufferLevelEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?

    fun getBackwardBufferLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?

    fun getForwardBufferLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
}
