/*
 * Pushes the followed player's playback time into the store whenever updatePlaybackTime is called.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.Disposable

/**
 * Keeps the playback time in the store in step with the local or the remote player.
 */
internal interface StateRegistry : Disposable {
    fun updatePlaybackTime()
}
