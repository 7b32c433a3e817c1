/*
 * Read-only ad interfaces: Ad holds what every ad shares, LinearAd and OverlayAd specialise it,
 * and AdData adds media properties reached through Ad.data. Only clickThroughUrlOpened acts;
 * everything else is read. A LinearAd adds its length and skip offset in seconds, plus an optional
 * LinearAdUiConfig.
 */
package com.bitmovin.player.api.advertising

/**
 * An ad of an ad break. Sizes are in pixels, 0 when unknown.
 */
interface Ad {
    val isLinear: Boolean
    val width: Int
    val height: Int
    val id: String?
    val mediaFileUrl: String?
    val clickThroughUrl: String?
    val data: AdData?

    /**
     * To be called when the click-through url was opened, so the click is tracked.
     */
    fun clickThroughUrlOpened()
}

/**
 * An ad that replaces the content while it plays. Times are in seconds.
 */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
    val uiConfig: LinearAdUiConfig?
}

/**
 * An ad shown over the content.
 */
interface OverlayAd : Ad

/**
 * Media properties of an ad; null when not known.
 */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}

/**
 * [requestsUi]: whether the ad wants the player's ad UI shown while it plays.
 */
data class LinearAdUiConfig(val requestsUi: Boolean)
