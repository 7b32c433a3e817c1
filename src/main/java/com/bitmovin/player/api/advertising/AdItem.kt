/*
 * AdItem pairs a position string with AdSources tried in order, each giving its server type, tag
 * url and VAST timeout. AdTag pairs a url with its document type.
 */
package com.bitmovin.player.api.advertising

/**
 * An ad to schedule: [sources] are tried in order until one loads. [position] is "pre", "post",
 * a percentage like "25%" or a time like "01:30" of the content.
 */
class AdItem(
    val position: String,
    val sources: Array<AdSource>,
    override val replaceContentDuration: Double? = null,
) : AdConfig

/**
 * Where an ad comes from: its [tag] url, what serves it and how many seconds loading its VAST may
 * take.
 */
class AdSource @JvmOverloads constructor(
    val type: AdSourceType,
    val tag: String,
    val vastLoadTimeout: Double = DEFAULT_VAST_LOAD_TIMEOUT,
) {
    private companion object {
        const val DEFAULT_VAST_LOAD_TIMEOUT = 10.0
    }
}

enum class AdSourceType {
    Ima,
    Progressive,
    Bitmovin,
    Unknown,
}

/**
 * An ad tag url and what kind of document it leads to.
 */
data class AdTag(val url: String, val type: AdTagType)

enum class AdTagType {
    Vast,
    Vmap,
    Unknown,
}
