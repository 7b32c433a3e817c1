/*
 * Creatives of the two ad kinds. InlineCreative and WrapperCreative have the same fields except
 * their linear part: InlineLinear adds duration, skip offset, media files and captions, while
 * WrapperLinear keeps only tracking and clicks. Linear lets code read tracking events and clicks
 * from either without a type check. Tracking entries name their event through
 * TrackingEventTrigger.
 */
package com.bitmovin.vastclient.internal.model

/**
 * linear is nullable, so a creative may hold only companions.
 */
data class InlineCreative(
    val id: String?,
    val adId: String?,
    val sequence: Int?,
    val linear: InlineLinear?,
    val universalAdIds: List<UniversalAdId>,
    val companionAds: List<CompanionAd>,
)

data class WrapperCreative(
    val id: String?,
    val adId: String?,
    val sequence: Int?,
    val linear: WrapperLinear?,
    val universalAdIds: List<UniversalAdId>,
    val companionAds: List<CompanionAd>,
)

data class UniversalAdId(val idRegistry: String, val idValue: String)

/**
 * The parts a linear creative has in an inline ad as well as in a wrapper.
 */
sealed interface Linear {
    val trackingEvents: List<TrackingEvent>
    val videoClicks: VideoClicks?
}

data class WrapperLinear(
    override val trackingEvents: List<TrackingEvent>,
    override val videoClicks: VideoClicks?,
) : Linear

/**
 * [duration] and [skipOffset] are in seconds.
 */
data class InlineLinear(
    val duration: Double,
    val skipOffset: Double?,
    val mediaFiles: List<MediaFile>,
    override val trackingEvents: List<TrackingEvent>,
    override val videoClicks: VideoClicks?,
    val closedCaptionFiles: List<ClosedCaptionFile>,
) : Linear

/**
 * width and height are required; the bitrate, its bounds, the file size and the codec are
 * nullable.
 */
data class MediaFile(
    val url: String,
    val delivery: DeliveryType,
    val type: String,
    val width: Int,
    val height: Int,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
    val scalable: Boolean?,
    val maintainAspectRatio: Boolean?,
    val mediaType: String?,
    val codec: String?,
    val fileSize: Long?,
    val apiFramework: String?,
)

/**
 * type is the text form; for example, Progressive is "progressive".
 */
enum class DeliveryType(val type: String) {
    Streaming("streaming"),
    Progressive("progressive"),
}

data class ClosedCaptionFile(val url: String, val type: String?, val language: String?)

/**
 * clickThrough is single and nullable, while click trackings and custom clicks are lists.
 */
data class VideoClicks(
    val clickThrough: ClickThrough?,
    val clickTrackings: List<ClickTracking>,
    val customClicks: List<CustomClick>,
)

data class ClickThrough(val id: String?, val url: String)

data class ClickTracking(val id: String?, val url: String)

data class CustomClick(val id: String?, val url: String)

/**
 * A `<Tracking>` entry of a linear or companion creative; [offset] is set for progress events.
 */
data class TrackingEvent(val event: TrackingEventTrigger, val url: String, val offset: String?)

/**
 * The tracking events the player reports; [event] is the name used in the VAST document.
 */
enum class TrackingEventTrigger(val event: String) {
    /**
     * Each entry's text keeps the document's camel case; for example, FirstQuartile is
     * "firstQuartile".
     */
    Mute("mute"),
    Unmute("unmute"),
    Pause("pause"),
    Resume("resume"),
    Rewind("rewind"),
    Skip("skip"),
    Start("start"),
    FirstQuartile("firstQuartile"),
    Midpoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    AcceptInvitationLinear("acceptInvitationLinear"),
    TimeSpentViewing("timeSpentViewing"),
    OtherAdInteraction("otherAdInteraction"),
    Progress("progress"),
}

/**
 * width and height are required; the asset and expanded sizes, pxratio and apiFramework are
 * nullable.
 */
data class CompanionAd(
    val width: Int,
    val height: Int,
    val id: String?,
    val assetWidth: Int?,
    val assetHeight: Int?,
    val expandedWidth: Int?,
    val expandedHeight: Int?,
    val apiFramework: String?,
    val adSlotId: String?,
    val pxratio: Int?,
    val trackingEvents: List<TrackingEvent>,
    val companionClickThrough: CompanionAdClickTrough?,
    val staticResources: List<StaticResource>,
)

/**
 * The click-through url of a companion ad, with an optional id.
 */
data class CompanionAdClickTrough(val url: String, val id: String?)

data class StaticResource(val type: String, val url: String)
