/*
 * Each property access gives a clock reading as a Long.
 */
package com.bitmovin.player.core.injection

/**
 * The device clock: wall-clock time and the time since boot, both in milliseconds.
 */
internal interface AsyncDispatcher {
    val currentTime: Long
    val elapsedRealtime: Long
}
