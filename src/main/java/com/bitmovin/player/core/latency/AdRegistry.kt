/*
 * Exposes three live-window distances in seconds as read-only values, with dispose releasing
 * whatever an implementation holds.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.Disposable

/**
 * Where the live edge of the current live window is relative to the playhead, in seconds; all
 * values are 0 when there is no live window.
 */
internal interface AdRegistry : Disposable {
    val maxTimeShift: Double
    val liveLatency: Double
    val liveEdgeDelta: Double
}
