package com.bitmovin.player.core.injection

/** Seconds to microseconds, e.g. 1.5 gives 1,500,000. */
internal fun Double.microsFromSecondsDouble(): Long = secondsToMicros(this)
