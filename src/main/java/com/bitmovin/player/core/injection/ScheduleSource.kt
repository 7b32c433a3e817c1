package com.bitmovin.player.core.injection

/**
 * A schedule of timed items that dispatches each item to its listener when playback reaches it.
 */
internal interface ScheduleSource<T> : CueDispatcher<T> {
    /** Schedules [data] from [startTime] for [duration]. */
    fun addItem(data: T, startTime: Long, duration: Long)

    /** Removes all scheduled items. */
    fun clear()
}
