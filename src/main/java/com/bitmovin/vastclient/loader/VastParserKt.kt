/*
 * Builds an InLine or Wrapper ad model from an already parsed VAST Ad XML element. parseAd picks
 * the variant by whether an InLine child is present. It gathers the data shared by both variants
 * once into CommonAdData, then small extension functions walk down the tree to creatives, linears,
 * companions, tracking, clicks and verifications. Required elements and attributes go through
 * findChild and getAttribute, which throw when the name is missing or repeated. Optional ones fall
 * back to null or an empty list. Numeric and enum conversions also throw on bad text, so one
 * malformed required field fails the whole ad instead of giving a partial model.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.AdParameters
import com.bitmovin.vastclient.internal.model.AdSystem
import com.bitmovin.vastclient.internal.model.AdType
import com.bitmovin.vastclient.internal.model.Advertiser
import com.bitmovin.vastclient.internal.model.ClickThrough
import com.bitmovin.vastclient.internal.model.ClickTracking
import com.bitmovin.vastclient.internal.model.ClosedCaptionFile
import com.bitmovin.vastclient.internal.model.CompanionAd
import com.bitmovin.vastclient.internal.model.CompanionAdClickTrough
import com.bitmovin.vastclient.internal.model.CustomClick
import com.bitmovin.vastclient.internal.model.DeliveryType
import com.bitmovin.vastclient.internal.model.ExecutableResource
import com.bitmovin.vastclient.internal.model.Impression
import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.InlineCreative
import com.bitmovin.vastclient.internal.model.InlineLinear
import com.bitmovin.vastclient.internal.model.JavaScriptResource
import com.bitmovin.vastclient.internal.model.MediaFile
import com.bitmovin.vastclient.internal.model.Pricing
import com.bitmovin.vastclient.internal.model.StaticResource
import com.bitmovin.vastclient.internal.model.Tracking
import com.bitmovin.vastclient.internal.model.TrackingEvent
import com.bitmovin.vastclient.internal.model.TrackingEventTrigger
import com.bitmovin.vastclient.internal.model.UniversalAdId
import com.bitmovin.vastclient.internal.model.Verification
import com.bitmovin.vastclient.internal.model.VideoClicks
import com.bitmovin.vastclient.internal.model.ViewableImpression
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.model.WrapperCreative
import com.bitmovin.vastclient.internal.model.WrapperLinear
import com.bitmovin.vastclient.xml.XmlElement

/**
 * Internal entry point, so callers outside this file never reach the private parsing chain
 * directly.
 */
internal fun parseAd(element: XmlElement): Ad = parseAdElement(element)

private fun parseAdElement(element: XmlElement): Ad {
    // A null result sends parsing down the Wrapper branch. If InLine is present, any Wrapper
    // sibling is ignored.
    val inlineChild = element.findChildOrNull("InLine")
    // Without an InLine child, findChild demands exactly one Wrapper, so an Ad with neither child
    // throws here before anything variant-specific is read.
    val ad = parseAdCore(element, inlineChild ?: element.findChild("Wrapper"))
    return if (inlineChild != null) {
        // Creatives is required for InLine (findChild throws when it is absent), while the Wrapper
        // branch below treats it as optional and defaults to an empty list.
        val inLine = inlineChild.findChild("Creatives")
            .getChildren("Creative")
            .map { it.parseInlineCreative() }
        InLine(
            id = ad.id,
            conditionalAd = ad.conditionalAd,
            sequence = ad.sequence,
            adSystem = ad.adSystem,
            errors = ad.errors,
            pricing = ad.pricing,
            impressions = ad.impressions,
            creatives = inLine,
            adTitle = inlineChild.findChild("AdTitle").content,
            description = inlineChild.findChildOrNull("Description")?.content,
            adType = ad.adType,
            viewableImpression = ad.viewableImpression,
            adVerifications = ad.adVerifications,
            adServingId = inlineChild.findChildOrNull("AdServingId")?.content,
            advertiser = inlineChild.findChildOrNull("Advertiser")?.parseAdvertiser(),
            expires = inlineChild.findChildOrNull("Expires")?.content?.toInt(),
            adParameters = ad.adParameters,
        )
    } else {
        val wrapperChild = element.findChild("Wrapper")
        // Flag defaults when the attribute is absent: followAdditionalWrappers is true,
        // allowMultipleAds is false and fallbackOnNoAd stays null. For example,
        // followAdditionalWrappers="0" gives false and "yes" gives true through parseBooleanFlag.
        Wrapper(
            id = ad.id,
            conditionalAd = ad.conditionalAd,
            sequence = ad.sequence,
            adSystem = ad.adSystem,
            impressions = ad.impressions,
            errors = ad.errors,
            pricing = ad.pricing,
            creatives = wrapperChild.findChildOrNull("Creatives")
                ?.getChildren("Creative")
                ?.map { it.parseWrapperCreative() }
                ?: listOf(),
            vastAdTagUri = wrapperChild.findChild("VASTAdTagURI").content,
            followAdditionalWrappers = wrapperChild.getAttributeOrNull("followAdditionalWrappers")
                ?.parseBooleanFlag()
                ?: true,
            allowMultipleAds = wrapperChild.getAttributeOrNull("allowMultipleAds")?.parseBooleanFlag()
                ?: false,
            fallbackOnNoAd = wrapperChild.getAttributeOrNull("fallbackOnNoAd")?.parseBooleanFlag(),
            adType = ad.adType,
            viewableImpression = ad.viewableImpression,
            adVerifications = ad.adVerifications,
            adParameters = ad.adParameters,
        )
    }
}

/**
 * Reads id, conditionalAd, sequence and adType from the Ad element itself, and everything else
 * from its InLine or Wrapper child. AdSystem is the only child required here. Every Error element
 * becomes its raw text.
 */
private fun parseAdCore(adElement: XmlElement, inlineOrWrapperElement: XmlElement): CommonAdData = CommonAdData(
    id = adElement.getAttributeOrNull("id"),
    conditionalAd = adElement.getAttributeOrNull("conditionalAd")?.parseBooleanFlag(),
    sequence = adElement.getAttributeOrNull("sequence")?.toInt(),
    adType = adElement.getAttributeOrNull("adType")?.parseAdType(),
    adSystem = inlineOrWrapperElement.findChild("AdSystem").parseAdSystem(),
    impressions = inlineOrWrapperElement.getChildren("Impression").map { it.parseImpression() },
    errors = inlineOrWrapperElement.getChildren("Error").map { it.content },
    pricing = inlineOrWrapperElement.findChildOrNull("Pricing")?.parsePricing(),
    viewableImpression = inlineOrWrapperElement.findChildOrNull("ViewableImpression")
        ?.parseViewableImpression(),
    adVerifications = inlineOrWrapperElement.findChildOrNull("AdVerifications")?.parseVerifications()
        ?: listOf(),
    adParameters = inlineOrWrapperElement.findChildOrNull("AdParameters")?.parseAdParameters(),
)

/**
 * Copies the shared creative header fields unchanged; only the linear part differs between the
 * wrapper and inline creative types.
 */
private fun CreativeData.toWrapperCreative(
    linear: WrapperLinear?,
): WrapperCreative = WrapperCreative(
    id = id,
    adId = adId,
    sequence = sequence,
    linear = linear,
    universalAdIds = universalAdIds,
    companionAds = companionAds,
)

/**
 * Same header mapping as toWrapperCreative, but it takes the richer InlineLinear.
 */
private fun CreativeData.toInlineCreative(
    inlineLinear: InlineLinear?,
): InlineCreative = InlineCreative(
    id = id,
    adId = adId,
    sequence = sequence,
    linear = inlineLinear,
    universalAdIds = universalAdIds,
    companionAds = companionAds,
)

/**
 * The header is parsed before Linear, so a bad header attribute such as a non-numeric sequence
 * throws before the Linear element is looked at.
 */
private fun XmlElement.parseWrapperCreative(): WrapperCreative {
    val data = parseCreativeHeader()
    return data.toWrapperCreative(
        linear = findChildOrNull("Linear")?.parseWrapperLinear())
}

/**
 * mapNotNull drops Tracking entries whose event matches no known trigger, so trackingEvents can be
 * shorter than the XML list. A missing TrackingEvents element gives an empty list.
 */
private fun XmlElement.parseWrapperLinear(): WrapperLinear = WrapperLinear(
    trackingEvents = findChildOrNull("TrackingEvents")?.getChildren("Tracking")?.mapNotNull { it.parseTrackingEvent() }
        ?: listOf(),
    videoClicks = findChildOrNull("VideoClicks")?.parseVideoClicks(),
)

/**
 * Linear is optional for inline creatives too, so a creative holding only companions yields a null
 * linear.
 */
private fun XmlElement.parseInlineCreative(): InlineCreative {
    val data = parseCreativeHeader()
    return data.toInlineCreative(
        inlineLinear = findChildOrNull("Linear")?.parseInlineLinear())
}

/**
 * Reuses the wrapper linear parser for tracking events and video clicks, so both variants handle
 * those identically. Only Duration, skipoffset, MediaFiles and captions are read here.
 */
private fun XmlElement.parseInlineLinear(): InlineLinear {
    val parentLinear = parseWrapperLinear()
    return InlineLinear(
        duration = findChild("Duration").content.parseDurationSeconds(),
        skipOffset = getAttributeOrNull("skipoffset")?.parseDurationSeconds(),
        mediaFiles = findChild("MediaFiles").getChildren("MediaFile").map { it.parseMediaFile() },
        trackingEvents = parentLinear.trackingEvents,
        videoClicks = parentLinear.videoClicks,
        closedCaptionFiles = findChild("MediaFiles").findChildOrNull("ClosedCaptionFiles")
            ?.getChildren("ClosedCaptionFile")
            ?.map { it.parseClosedCaptionFile() }
            ?: listOf(),
    )
}

/**
 * adId tries the attribute spellings adId, AdID and adID in that order, and the first one present
 * wins. Any number of UniversalAdId children is accepted, including none.
 */
private fun XmlElement.parseCreativeHeader(): CreativeData = CreativeData(
    id = getAttributeOrNull("id"),
    adId = getAttributeOrNull("adId") ?: getAttributeOrNull("AdID") ?: getAttributeOrNull("adID"),
    sequence = getAttributeOrNull("sequence")?.toInt(),
    universalAdIds = findChildren("UniversalAdId").map { it.parseUniversalAdId() },
    companionAds = findChildOrNull("CompanionAds")
        ?.findChildren("Companion")
        ?.map { it.parseCompanionAd() }
        ?: listOf(),
)

/**
 * width and height are required integers and throw when missing or non-numeric. The other size
 * attributes are optional. Unknown tracking events are dropped as in parseWrapperLinear.
 */
private fun XmlElement.parseCompanionAd(): CompanionAd = CompanionAd(
    width = getAttribute("width").toInt(),
    height = getAttribute("height").toInt(),
    id = getAttributeOrNull("id"),
    assetWidth = getAttributeOrNull("assetWidth")?.toInt(),
    assetHeight = getAttributeOrNull("assetHeight")?.toInt(),
    expandedWidth = getAttributeOrNull("expandedWidth")?.toInt(),
    expandedHeight = getAttributeOrNull("expandedHeight")?.toInt(),
    apiFramework = getAttributeOrNull("apiFramework"),
    adSlotId = getAttributeOrNull("adSlotID"),
    pxratio = getAttributeOrNull("pxratio")?.toInt(),
    trackingEvents = findChildOrNull("TrackingEvents")
        ?.findChildren("Tracking")
        ?.mapNotNull { it.parseTrackingEvent() }
        ?: listOf(),
    companionClickThrough = findChildOrNull("CompanionClickThrough")
        ?.parseCompanionClickThrough(),
    staticResources = findChildren("StaticResource").map { it.parseStaticResource() },
)

private fun XmlElement.parseClosedCaptionFile(): ClosedCaptionFile = ClosedCaptionFile(
    url = content,
    type = getAttributeOrNull("type"),
    language = getAttributeOrNull("language"),
)

private fun XmlElement.parseAdvertiser(): Advertiser = Advertiser(
    id = getAttributeOrNull("id"),
    value = content,
)

/**
 * The idValue attribute is preferred. The element text is used only when that attribute is absent.
 */
private fun XmlElement.parseUniversalAdId(): UniversalAdId = UniversalAdId(
    idRegistry = getAttribute("idRegistry"),
    idValue = getAttributeOrNull("idValue") ?: content,
)

/**
 * url, delivery, type, width and height are required. delivery must equal the type string of a
 * DeliveryType entry, otherwise parseDeliveryType throws.
 */
private fun XmlElement.parseMediaFile(): MediaFile = MediaFile(
    url = content,
    delivery = getAttribute("delivery").parseDeliveryType(),
    type = getAttribute("type"),
    width = getAttribute("width").toInt(),
    height = getAttribute("height").toInt(),
    bitrate = getAttributeOrNull("bitrate")?.toInt(),
    minBitrate = getAttributeOrNull("minBitrate")?.toInt(),
    maxBitrate = getAttributeOrNull("maxBitrate")?.toInt(),
    scalable = getAttributeOrNull("scalable")?.parseBooleanFlag(),
    maintainAspectRatio = getAttributeOrNull("maintainAspectRatio")?.parseBooleanFlag(),
    mediaType = getAttributeOrNull("mediaType"),
    codec = getAttributeOrNull("codec"),
    fileSize = getAttributeOrNull("fileSize")?.toLong(),
    apiFramework = getAttributeOrNull("apiFramework"),
)

private fun XmlElement.parseCompanionClickThrough(): CompanionAdClickTrough = CompanionAdClickTrough(
    url = content,
    id = getAttributeOrNull("id"),
)

/**
 * The creativeType attribute is required and is stored as type; the element text becomes the url.
 */
private fun XmlElement.parseStaticResource(): StaticResource = StaticResource(
    type = getAttribute("creativeType"),
    url = content,
)

/**
 * Every child is optional. Without a ClickThrough the field is null, and the click lists may be
 * empty.
 */
private fun XmlElement.parseVideoClicks(): VideoClicks = VideoClicks(
    clickThrough = findChildOrNull("ClickThrough")?.parseClickThrough(),
    clickTrackings = findChildren("ClickTracking").map { it.parseClickTracking() },
    customClicks = findChildren("CustomClick").map { it.parseCustomClick() },
)

private fun XmlElement.parseClickTracking(): ClickTracking = ClickTracking(
    id = getAttributeOrNull("id"),
    url = content,
)

private fun XmlElement.parseClickThrough(): ClickThrough = ClickThrough(
    id = getAttributeOrNull("id"),
    url = content,
)

private fun XmlElement.parseCustomClick(): CustomClick = CustomClick(
    id = getAttributeOrNull("id"),
    url = content,
)

/**
 * event is a required attribute, so a Tracking element without it throws instead of being skipped.
 * An event value that matches no TrackingEventTrigger returns null, and the callers' mapNotNull
 * discards it.
 */
private fun XmlElement.parseTrackingEvent(): TrackingEvent? {
    val trigger = TrackingEventTrigger.entries.firstOrNull {
        it.event == getAttribute("event")
    }
    return if (trigger != null) {
        TrackingEvent(
            event = trigger,
            url = content,
            offset = getAttributeOrNull("offset"),
        )
    } else {
        null
    }
}

private fun XmlElement.parseAdSystem(): AdSystem = AdSystem(
    system = content,
    version = getAttributeOrNull("version")
)

private fun XmlElement.parseImpression(): Impression = Impression(
    url = content,
    id = getAttributeOrNull("id"),
)

private fun XmlElement.parseViewableImpression(): ViewableImpression = ViewableImpression(
    id = getAttributeOrNull("id"),
    viewables = findChildren("Viewable").map { it.content },
    notViewables = findChildren("NotViewable").map { it.content },
    viewUndetermineds = findChildren("ViewUndetermined").map { it.content },
)

/**
 * Each Verification needs a vendor attribute. Its resources, tracking and parameters are all lists
 * that may be empty.
 */
private fun XmlElement.parseVerifications(): List<Verification> = findChildren("Verification").map { verification ->
    Verification(
        vendor = verification.getAttribute("vendor"),
        javaScriptResources = verification.parseJavaScriptResources(),
        executableResources = verification.parseExecutableResources(),
        trackingEvents = verification.parseTrackings(),
        verificationParameter = verification.findChildren("VerificationParameters")
            .map { it.content },
    )
}

/**
 * apiFramework is required. browserOptional uses String.toBoolean, which is true only for "true"
 * in any letter case, unlike parseBooleanFlag, where "1" also counts as true.
 */
private fun XmlElement.parseJavaScriptResources(): List<JavaScriptResource> = findChildren("JavaScriptResource").map {
    JavaScriptResource(
        apiFramework = it.getAttribute("apiFramework"),
        browserOptional = it.getAttributeOrNull("browserOptional")?.toBoolean(),
        url = it.content,
    )
}

/**
 * Unlike parseTrackingEvent, the raw event string is kept without matching it against known
 * triggers, so no entry is filtered out, although a missing event attribute still throws.
 */
private fun XmlElement.parseTrackings(): List<Tracking> = findChildOrNull("TrackingEvents")
    ?.getChildren("Tracking")
    ?.map {
        Tracking(
            trigger = it.getAttribute("event"),
            url = it.content,
        )
    } ?: listOf()

/**
 * apiFramework and type are both required on every ExecutableResource.
 */
private fun XmlElement.parseExecutableResources(): List<ExecutableResource> {
    return findChildren("ExecutableResource").map {
        ExecutableResource(
            apiFramework = it.getAttribute("apiFramework"),
            type = it.getAttribute("type"),
            url = it.content,
        )
    }
}

/**
 * xmlEncoded uses String.toBoolean, so only a case-insensitive "true" gives true and any other
 * present value gives false.
 */
private fun XmlElement.parseAdParameters(): AdParameters = AdParameters(
    xmlEncoded = getAttributeOrNull("xmlEncoded")?.toBoolean(),
    value = content,
)

/**
 * Both model and currency must be present; the price itself is the element text, kept as a string.
 */
private fun XmlElement.parsePricing(): Pricing = Pricing(
    model = getAttribute("model"),
    currency = getAttribute("currency"),
    value = content,
)

// region simple value parsing
private fun String.parseAdType(): AdType = AdType.entries.firstOrNull { it.type == this }
    ?: error("Unknown adType `$this`. Expected one of: `${AdType.entries.joinToString { it.type }}`.")

// Strict "true"/"false"; any other value except "0" counts as true.
private fun String.parseBooleanFlag(): Boolean = toBooleanStrictOrNull() ?: (this != "0")

/**
 * Matched exactly against each DeliveryType type string. The error message lists the accepted
 * values.
 */
private fun String.parseDeliveryType(): DeliveryType = DeliveryType.entries.firstOrNull { it.type == this }
    ?: error("Unknown deliveryType `$this`. Expected one of: `${DeliveryType.entries.joinToString { it.type }}`.")

/**
 * Two-digit hours, minutes and seconds, with an optional fraction of exactly three digits. find is
 * used rather than a whole-string match, so the pattern may sit anywhere inside the text.
 */
private val timePattern = Regex("(\\d{2}):(\\d{2}):(\\d\\d)(?:\\.(\\d{3}))?")
private fun String.parseDurationSeconds(): Double {
    val match =
        timePattern.find(this) ?: error("Expected time value in format HH:MM:SS.mmm but got $this")
    val (h, m, s, ms) = match.destructured
    // Without a fraction the ms group is an empty string, toIntOrNull gives null and 0 is used.
    // Example: "00:01:30.500" gives 0 + 60 + 30 + 500 / 1000.0 = 90.5.
    return h.toInt() * 60 * 60 + m.toInt() * 60 + s.toInt() + (ms.toIntOrNull() ?: 0) / 1000.0
}
// endregion simple value parsing

// region XML navigation helpers
internal fun XmlElement.getAttribute(name: String): String = getSingleAttribute(name)

/**
 * single throws both when the attribute is absent and when it appears more than once. runCatching
 * turns either case into one error that lists the attribute names actually present.
 */
private fun XmlElement.getSingleAttribute(name: String): String {
    return runCatching {
        attributes.single { it.name == name }.value
    }.getOrElse {
        error("Expected single attribute \"$name\" but found ${this.attributes.map { it.name }} on $this.")
    }
}

/**
 * Returns the first attribute with this name, so repeated attributes do not throw here.
 */
private fun XmlElement.getAttributeOrNull(name: String): String? {
    return attributes.firstOrNull { it.name == name }?.value
}

/**
 * Internal alias of findChildren, so code outside this file can use the same child lookup.
 */
internal fun XmlElement.getChildren(name: String): List<XmlElement> = findChildren(name)

/**
 * Only direct children are matched, by exact name, and document order is kept.
 */
private fun XmlElement.findChildren(name: String): List<XmlElement> {
    return children.filter { it.name == name }
}

/**
 * List.singleOrNull gives null both when no child matches and when several do, so a non-null
 * result means exactly one match.
 */
private fun XmlElement.findChildOrNull(name: String): XmlElement? {
    return runCatching {
        findChildren(name).singleOrNull()
    }.getOrElse {
        error("Expected single or none child \"$name\" but found ${findChildren(name).size} on $this")
    }
}

/**
 * single throws for zero or several matches. The error reports how many children carried the name.
 */
private fun XmlElement.findChild(name: String): XmlElement {
    return runCatching {
        findChildren(name).single()
    }.getOrElse {
        error("Expected single child \"$name\" but found ${findChildren(name).size} on $this")
    }
}
// endregion XML navigation helpers
