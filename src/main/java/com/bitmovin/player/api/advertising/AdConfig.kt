/*
 * AdConfig is the common base: AdBreak extends it with an id, a content time and its ads, while
 * AdQuartile lists a linear ad's progress points.
 */
package com.bitmovin.player.api.advertising

/**
 * [replaceContentDuration]: seconds of content the ad replaces, null when it replaces none.
 */
interface AdConfig {
    val replaceContentDuration: Double?
}

/**
 * A group of ads played at [scheduleTime] (seconds of content time).
 */
interface AdBreak : AdConfig {
    val id: String
    val scheduleTime: Double
    val ads: List<Ad>
}

/**
 * The quartiles of a linear ad reported in [com.bitmovin.player.api.event.PlayerEvent.AdQuartile].
 */
enum class AdQuartile(
    /** The share of the ad's duration played when the quartile is reached. */
    val percentage: Double,
) {
    /**
     * Example: a 20-second ad reaches FirstQuartile after 5 seconds (20 × 0.25).
     */
    FirstQuartile(0.25),
    MidPoint(0.5),
    ThirdQuartile(0.75),
}
