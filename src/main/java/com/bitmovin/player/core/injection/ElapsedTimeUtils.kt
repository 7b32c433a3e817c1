package com.bitmovin.player.core.injection

/*
 * Returns the current epoch time in milliseconds. If an offset between the elapsed realtime and the
 * epoch is given, it is added to the elapsed realtime; otherwise the current wall-clock time is used.
 */
internal fun AsyncDispatcher.resolveCurrentTime(elapsedRealtimeEpochOffset: Long?): Long {
    // With offset 1000 and elapsed realtime 5000 this returns 6000; a null offset uses wall-clock
    // time.
    return elapsedRealtimeEpochOffset?.let { offset -> elapsedRealtime + offset } ?: currentTime
}
