/*
 * Holds data with a start time and duration. endTime is start plus duration.
 */
package com.bitmovin.player.core.injection

internal class TimedItem<T>(val data: T, val startTime: Long, private val duration: Long) {
    val endTime = startTime + duration
}
