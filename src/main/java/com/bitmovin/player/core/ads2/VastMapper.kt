/*
 * Converts a parsed VAST inline ad and its wrappers into TrackingEvent2 lists. Errors and
 * impressions list the inline entries before the wrapper entries. Viewable impressions and linear
 * tracking events list the wrapper entries first. Video clicks come from the inline linear
 * creative, or else from the wrappers searched from last to first. Progress offsets are parsed
 * from percentage or h:m:s strings.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.tracking2.AdOffset
import com.bitmovin.player.core.tracking2.TrackingEvent2
import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.InlineLinear
import com.bitmovin.vastclient.internal.model.Linear
import com.bitmovin.vastclient.internal.model.TrackingEvent
import com.bitmovin.vastclient.internal.model.TrackingEventTrigger
import com.bitmovin.vastclient.internal.model.VideoClicks
import com.bitmovin.vastclient.internal.model.Wrapper

/**
 * Matches whole-number percentages such as "25%"; a decimal such as "12.5%" does not match.
 */
private val percentRegex = """(\d+)%""".toRegex()
/**
 * Matches h:m:s with integer fields only, so fractional seconds such as "00:00:05.500" do not
 * match.
 */
private val timeRegex = """(\d+):(\d+):(\d+)""".toRegex()

internal fun mergeErrors(ad: InLine, wrappers: List<Wrapper>): List<TrackingEvent2.Error> {
    val errors = ad.errors
    val wrapperErrors = wrappers.flatMap { it.errors }
    // Inline errors come before wrapper errors, and duplicates are kept.
    return (errors + wrapperErrors).map {
        TrackingEvent2.Error(url = it)
    }
}

internal fun mergeImpressions(inLine: InLine, wrappers: List<Wrapper>): List<TrackingEvent2.Impression> {
    val impressions = inLine.impressions
    val wrapperImpressions = wrappers.flatMap { it.impressions }
    // Impressions whose URL is about:blank are dropped; all others, duplicates included, stay in
    // inline-then-wrapper order.
    return (impressions + wrapperImpressions)
        .filter { it.url != "about:blank" }
        .map {
            TrackingEvent2.Impression(
                url = it.url,
                id = it.id,
            )
        }
}

internal fun mergeViewableImpressions(ad: InLine, wrappers: List<Wrapper>): List<TrackingEvent2> {
    // Wrappers without a viewable impression contribute nothing, and wrapper entries precede the
    // inline ad's.
    return (wrappers.map { it.viewableImpression } + ad.viewableImpression).filterNotNull()
        .flatMap { viewableImpression ->
            buildList {
                addAll(
                    viewableImpression.viewables.map { url ->
                        TrackingEvent2.ViewableImpression(
                            url = url,
                            id = viewableImpression.id,
                            viewable = true,
                        )
                    },
                )
                addAll(
                    viewableImpression.notViewables.map { url ->
                        TrackingEvent2.ViewableImpression(
                            url = url,
                            id = viewableImpression.id,
                            viewable = false,
                        )
                    },
                )
                addAll(
                    viewableImpression.viewUndetermineds.map { url ->
                        TrackingEvent2.ViewableImpression(
                            url = url,
                            id = viewableImpression.id,
                            viewable = null,
                        )
                    },
                )
            }
        }
}

internal fun mergeVideoClicks(linearAd: InlineLinear, wrappers: List<Wrapper>): VideoClicks? {
    var videoClicks: VideoClicks? = linearAd.videoClicks
    // The inline linear's clicks win outright, and the wrappers are consulted only when it has
    // none.
    if (videoClicks == null) {
        // Search the wrappers from the last to the first
        for (wrapper in wrappers.reversed()) {
            // Take the videoClicks of the first creative that has a linear
            videoClicks = wrapper.creatives.firstNotNullOfOrNull { creative ->
                creative.linear
            }?.videoClicks
            // Only the first linear creative of each wrapper is checked; if it has no video
            // clicks, the search moves on to the previous wrapper.
            if (videoClicks != null) break
        }
    }
    return videoClicks
}

internal fun clickTrackings(videoClicks: VideoClicks?): List<TrackingEvent2> {
    if (videoClicks == null) return emptyList()
    val clicks = videoClicks.clickTrackings.map { trackingEvent ->
        TrackingEvent2.Click(
            url = trackingEvent.url,
            id = trackingEvent.id,
        )
    }
    val customClicks = videoClicks.customClicks.map { trackingEvent ->
        TrackingEvent2.CustomClick(
            url = trackingEvent.url,
            id = trackingEvent.id,
        )
    }
    // Click trackings come first, then custom clicks.
    return clicks + customClicks
}

/**
 * A missing offset means the start of the ad. For example, "25%" gives Fraction(0.25), and
 * "01:02:03" folds as ((0*60+1)*60+2)*60+3 = 3723 seconds. Any other string returns null.
 */
private fun parseOffset(offset: String?): AdOffset? {
    if (offset == null) return AdOffset.Time(second = 0.0)
    percentRegex.matchEntire(offset)?.let { matchResult ->
        val percent = matchResult.groupValues[1].toDouble()
        return AdOffset.Fraction(percentage = percent / 100)
    }
    timeRegex.matchEntire(offset)?.let { matchResult ->
        val timeOffset = matchResult.groupValues.drop(1).fold(0.0) { acc, value ->
            acc * 60 + value.toDouble()
        }
        return AdOffset.Time(second = timeOffset)
    }
    return null
}

/**
 * Maps each listed VAST trigger to its TrackingEvent2; any other trigger returns null, so callers
 * drop it.
 */
private fun TrackingEvent.toTrackingEvent(): TrackingEvent2? {
    return when {
        event == TrackingEventTrigger.Mute -> TrackingEvent2.Mute(url = url)
        event == TrackingEventTrigger.Unmute -> TrackingEvent2.Unmute(url = url)
        event == TrackingEventTrigger.Pause -> TrackingEvent2.Pause(url = url)
        event == TrackingEventTrigger.Resume -> TrackingEvent2.Resume(url = url)
        event == TrackingEventTrigger.Rewind -> TrackingEvent2.Rewind(url = url)
        event == TrackingEventTrigger.Skip -> TrackingEvent2.Skip(url = url)
        event == TrackingEventTrigger.Start -> TrackingEvent2.Start(url = url)
        event == TrackingEventTrigger.FirstQuartile -> TrackingEvent2.FirstQuartile(url = url)
        event == TrackingEventTrigger.Midpoint -> TrackingEvent2.Midpoint(url = url)
        event == TrackingEventTrigger.ThirdQuartile -> TrackingEvent2.ThirdQuartile(url = url)
        event == TrackingEventTrigger.Complete -> TrackingEvent2.Complete(url = url)
        event == TrackingEventTrigger.AcceptInvitationLinear -> TrackingEvent2.AcceptInvitationLinear(url = url)
        event == TrackingEventTrigger.TimeSpentViewing -> TrackingEvent2.TimeSpentViewing(url = url)
        event == TrackingEventTrigger.OtherAdInteraction -> TrackingEvent2.OtherAdInteraction(url = url)
        // Progress needs an offset: an unparseable one such as "50.5%" falls back to 0 seconds,
        // and a missing one already parses to 0.
        event == TrackingEventTrigger.Progress -> TrackingEvent2.Progress(
            url = url,
            offset = parseOffset(offset) ?: AdOffset.Time(second = 0.0),
        )
        else -> null
    }
}

/**
 * Collects the tracking events of every linear creative in every wrapper, then the inline linear's
 * own; mapNotNull discards unrecognised triggers.
 */
internal fun mergeTrackingEvents(linearAd: Linear, wrappers: List<Wrapper>): List<TrackingEvent2> {
    val wrapperTrackingEvents = wrappers.flatMap { it.creatives }.mapNotNull { it.linear }
        .flatMap { it.trackingEvents }
    return (wrapperTrackingEvents + linearAd.trackingEvents)
        .mapNotNull { it.toTrackingEvent() }
}
