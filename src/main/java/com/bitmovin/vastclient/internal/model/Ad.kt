/*
 * Data model of parsed VAST ads. The sealed Ad interface holds the fields both kinds share, so a
 * when over InLine and Wrapper is exhaustive. InLine carries creatives with playable media.
 * Wrapper carries vastAdTagUri, the url of the next document, and creatives with only tracking and
 * clicks.
 */
package com.bitmovin.vastclient.internal.model

/**
 * An `<Ad>` of a VAST document: either an [InLine] ad or a [Wrapper] pointing to another document.
 */
sealed interface Ad {
    val id: String?
    val conditionalAd: Boolean?
    val sequence: Int?
    val adSystem: AdSystem
    val errors: List<String>
    val pricing: Pricing?
    val impressions: List<Impression>
    val adType: AdType?
    val viewableImpression: ViewableImpression?
    val adVerifications: List<Verification>
    val adParameters: AdParameters?
}

/**
 * An inline ad requires a title; its description, advertiser and expiry are nullable.
 */
data class InLine(
    override val id: String?,
    override val conditionalAd: Boolean?,
    override val sequence: Int?,
    override val adSystem: AdSystem,
    override val errors: List<String>,
    override val pricing: Pricing?,
    override val impressions: List<Impression>,
    val creatives: List<InlineCreative>,
    val adTitle: String,
    val description: String?,
    override val adType: AdType?,
    override val viewableImpression: ViewableImpression?,
    override val adVerifications: List<Verification>,
    val adServingId: String?,
    val advertiser: Advertiser?,
    val expires: Int?,
    override val adParameters: AdParameters?,
) : Ad

/**
 * The parameter order differs from InLine, with impressions before errors, so positional
 * construction must follow each class's own order.
 */
data class Wrapper(
    override val id: String?,
    override val conditionalAd: Boolean?,
    override val sequence: Int?,
    override val adSystem: AdSystem,
    override val impressions: List<Impression>,
    override val errors: List<String>,
    override val pricing: Pricing?,
    val creatives: List<WrapperCreative>,
    val vastAdTagUri: String,
    val followAdditionalWrappers: Boolean,
    val allowMultipleAds: Boolean,
    val fallbackOnNoAd: Boolean?,
    override val adType: AdType?,
    override val viewableImpression: ViewableImpression?,
    override val adVerifications: List<Verification>,
    override val adParameters: AdParameters?,
) : Ad

/**
 * type holds the text form of each kind; for example, Hybrid is "hybrid".
 */
enum class AdType(val type: String) {
    Video("video"),
    Audio("audio"),
    Hybrid("hybrid"),
}

data class AdSystem(val system: String, val version: String?)

data class Impression(val url: String, val id: String?)

/**
 * All three pricing parts stay strings, including the value, with no numeric parsing.
 */
data class Pricing(val model: String, val currency: String, val value: String)

data class Advertiser(val id: String?, val value: String)

/**
 * xmlEncoded is nullable, so an unset flag can be told apart from false.
 */
data class AdParameters(val xmlEncoded: Boolean?, val value: String)

data class ViewableImpression(
    val id: String?,
    val viewables: List<String>,
    val notViewables: List<String>,
    val viewUndetermineds: List<String>,
)

data class Verification(
    val vendor: String,
    val javaScriptResources: List<JavaScriptResource>,
    val executableResources: List<ExecutableResource>,
    val trackingEvents: List<Tracking>,
    val verificationParameter: List<String>,
)

data class JavaScriptResource(val apiFramework: String, val browserOptional: Boolean?, val url: String)

data class ExecutableResource(val apiFramework: String, val type: String, val url: String)

/**
 * A verification tracking entry; [trigger] is the raw event name.
 */
data class Tracking(val trigger: String, val url: String)
