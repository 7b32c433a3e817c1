package com.bitmovin.player.core.tracking2

/**
 * The percentage of the ad quartile that corresponds to the [Quartile] entry.
 */
internal val Quartile.percentage: Double
    get() = percentageOf(this)

/**
 * Completed is 1.0, so it needs progress to reach the full duration, as the PlaybackFinished
 * report provides.
 */
private fun percentageOf(quartile: Quartile) = when (quartile) {
    Quartile.First -> 0.25
    Quartile.Second -> 0.5
    Quartile.Third -> 0.75
    Quartile.Completed -> 1.0
}
