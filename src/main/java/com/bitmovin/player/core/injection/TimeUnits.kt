/*
 * Unit conversions. Seconds to and from milliseconds go through MediaUtils, and the microsecond
 * conversions use integer arithmetic.
 */
package com.bitmovin.player.core.injection

internal fun secondsToMillis(seconds: Double): Long {
    return MediaUtils.secondsToMillisValue(seconds)
}

internal fun millisToSeconds(ms: Long): Double {
    return MediaUtils.millisToSecondsValue(ms)
}

internal fun microsToMillis(us: Long): Long {
    return us / 1_000
}

internal fun millisToMicros(ms: Long): Long {
    return ms * 1_000
}

/**
 * Goes through whole milliseconds, so 0.0015 s gives 1000 us.
 */
internal fun secondsToMicros(seconds: Double): Long {
    return millisToMicros(secondsToMillis(seconds))
}
