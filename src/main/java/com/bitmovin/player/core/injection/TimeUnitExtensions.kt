/*
 * Each extension delegates to the same-named top-level function with the value as its argument.
 * Each TimeUnits method calls back into its extension.
 */
package com.bitmovin.player.core.injection

/*
 * The time unit conversions of TimeUnits.kt in the forms the player's code calls them: as
 * extensions on the value, and through the TimeUnits object.
 */

internal fun Long.millisToSeconds(): Double = millisToSeconds(this)

internal fun Long.microsToMillis(): Long = microsToMillis(this)

internal fun Long.millisToMicros(): Long = millisToMicros(this)

/**
 * The only one that goes through MediaUtils rather than a top-level function.
 */
internal fun Long.microsToSeconds(): Double = MediaUtils.microsToSeconds(this)

internal fun Double.secondsToMillis(): Long = secondsToMillis(this)

internal fun Double.secondsToMicros(): Long = secondsToMicros(this)

/**
 * There is no micros-to-seconds method here; that conversion exists only as the extension.
 */
internal object TimeUnits {
    fun secondsToMillis(seconds: Double): Long = seconds.secondsToMillis()

    fun millisToSeconds(ms: Long): Double = ms.millisToSeconds()

    fun microsToMillis(us: Long): Long = us.microsToMillis()

    fun millisToMicros(ms: Long): Long = ms.millisToMicros()

    fun secondsToMicros(seconds: Double): Long = seconds.secondsToMicros()
}
