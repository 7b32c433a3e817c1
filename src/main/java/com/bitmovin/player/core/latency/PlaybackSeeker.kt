package com.bitmovin.player.core.latency

import com.bitmovin.player.core.cast.InternalSource

/**
 * Interface for a seeker that can seek to a specific source and position.
 */
internal interface PlaybackSeeker {
    /**
     * Seek to the given source and position.
     *
     * @param to source to seek to
     * @param position to seek to
     */
    fun seek(to: InternalSource, position: Double, apiTransparentSeek: Boolean)
}
