/*
 * Value types for parts of a VAST ad, read through ImaAdData; as data classes, instances with
 * equal fields compare equal and share a hash code.
 */
package com.bitmovin.player.api.advertising.vast

/** The `<AdSystem>` of a VAST ad. */
data class AdSystem(val name: String, val version: String? = null)

/** The `<Advertiser>` of a VAST ad. */
data class Advertiser(val id: String?, val name: String?)

/** Identifies the creative of a VAST ad. */
data class Creative(val id: String?, val adId: String?)

/** The `<Pricing>` of a VAST ad. */
data class AdPricing(val model: String, val currency: String, val value: Double)

/** The `<Survey>` of a VAST ad. */
data class AdSurvey(val uri: String, val type: String? = null)

/** How a media file is delivered. */
enum class MediaFileDeliveryType {
    /**
     * Mirrors the two delivery values VAST allows for a media file.
     */
    Progressive,
    Streaming,
}
