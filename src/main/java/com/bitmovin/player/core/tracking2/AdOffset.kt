package com.bitmovin.player.core.tracking2

/**
 * AD Progress offset.
 * Either in seconds or fraction (0..1).
 * */
sealed class AdOffset {
    /** Progress offset in seconds since AD started. */
    data class Time(val second: Double) : AdOffset()

    /** Progress offset as percentage of the AD progress. Range 0..1 */
    data class Fraction(val percentage: Double) : AdOffset()
}
