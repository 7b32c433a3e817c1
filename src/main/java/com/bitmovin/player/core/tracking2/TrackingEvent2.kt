package com.bitmovin.player.core.tracking2

/**
 * VAST/VMAP Tracking events
 * */
internal sealed interface TrackingEvent2 {
    /** The address to ping when the tracking event happens. */
    val url: String

    /** Tracks when the ad is displayed on the screen. */
    data class Impression(override val url: String, val id: String?) : TrackingEvent2

    /** Tracks a custom click on the ad. */
    data class CustomClick(override val url: String, val id: String?) : TrackingEvent2

    /** Tracks a click on the creative that has opened the advertiser's URL. */
    data class Click(override val url: String, val id: String?) : TrackingEvent2

    /** Tracks whether the ad was viewable. */
    data class ViewableImpression(
        override val url: String,
        val id: String?,
        val viewable: Boolean?,
    ) : TrackingEvent2

    /**
     * Tracks an interaction with the ad other than a click.
     */
    data class OtherAdInteraction(override val url: String) : TrackingEvent2

    /** Ad playback PROGRESS as defined by the VAST specification. Offset either in seconds or as fraction/percentage[0-1]. */
    data class Progress(override val url: String, val offset: AdOffset) : TrackingEvent2

    /** Ad playback START as defined by the VAST specification.*/
    data class Start(override val url: String) : TrackingEvent2

    /** Ad playback 1st quartile as defined by the VAST specification.*/
    data class FirstQuartile(override val url: String) : TrackingEvent2

    /** Ad playback midpoint as defined by the VAST specification.*/
    data class Midpoint(override val url: String) : TrackingEvent2

    /** Ad playback 3rd quartile as defined by the VAST specification.*/
    data class ThirdQuartile(override val url: String) : TrackingEvent2

    /** Ad playback COMPLETE as defined by the VAST specification.*/
    data class Complete(override val url: String) : TrackingEvent2

    /** Ad playback PAUSE as defined by the VAST specification.*/
    data class Pause(override val url: String) : TrackingEvent2

    /** Ad playback RESUME as defined by the VAST specification.*/
    data class Resume(override val url: String) : TrackingEvent2

    /** Ad playback REWIND as defined by the VAST specification.*/
    data class Rewind(override val url: String) : TrackingEvent2

    /** Tracks when the user skips the ad. */
    data class Skip(override val url: String) : TrackingEvent2

    /** Ad playback MUTE as defined by the VAST specification.*/
    data class Mute(override val url: String) : TrackingEvent2

    /** Ad playback UNMUTE as defined by the VAST specification.*/
    data class Unmute(override val url: String) : TrackingEvent2

    /** Tracks the time spent viewing the ad.*/
    data class TimeSpentViewing(override val url: String) : TrackingEvent2

    /** Invitation to receive an additional overlay ad accepted (even if no overlay ad ends up playing). */
    data class AcceptInvitationLinear(override val url: String) : TrackingEvent2

    /** The video player failed to play a media file or another error in VAST XML is encountered. */
    data class Error(override val url: String) : TrackingEvent2
}
