/*
 * Four tracked points of an ad's playback, in playback order.
 */
package com.bitmovin.player.core.tracking2

/**
 * The quartiles of an ad's playback that are tracked.
 */
internal enum class Quartile {
    First,
    Second,
    Third,
    Completed,
}
