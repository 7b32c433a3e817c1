/*
 * Reads video metadata for Echo from a PlaybackEvent's detail entries under the VIDEO action,
 * falling back to a default when an entry is missing. isMediaLive is the common test: it chooses
 * the consumption mode, forces the media length to zero for live media, and decides whether the
 * regional vpid is returned as the content id.
 */
package axis.android.sdk.client.analytics.provider.extension

import axis.android.sdk.analytics.event.AnalyticsEvent
import axis.android.sdk.analytics.event.PlaybackEvent
import java.util.concurrent.TimeUnit
import uk.co.quarator.echo.enumerations.MediaConsumptionMode

internal fun PlaybackEvent.getPlayerName(): String {
    // A missing player name falls back to "EXOPLAYER"; the other string getters fall back to an
    // empty string.
    return (this as AnalyticsEvent).getStringDetailSubEntry(
            PlaybackEvent.Action.VIDEO.toString(), PlaybackEvent.Action.PLAYER_NAME.toString()) ?: "EXOPLAYER"
}

internal fun PlaybackEvent.getPlayerVersion(): String {
    return (this as AnalyticsEvent).getStringDetailSubEntry(
            PlaybackEvent.Action.VIDEO.toString(), PlaybackEvent.Action.PLAYER_VERSION.toString()) ?: ""
}

internal fun PlaybackEvent.getMediaVpid(): String {
    return (this as AnalyticsEvent).getStringDetailSubEntry(
            PlaybackEvent.Action.VIDEO.toString(), PlaybackEvent.Action.REGIONAL_VPID.toString()) ?: ""
}

internal fun PlaybackEvent.getMediaService(): String {
    return (this as AnalyticsEvent).getStringDetailSubEntry(
            PlaybackEvent.Action.VIDEO.toString(), PlaybackEvent.Action.SERVICE_NAME.toString()) ?: ""
}

internal fun PlaybackEvent.getMediaTitle(): String {
    return (this as AnalyticsEvent).getStringDetailSubEntry(
            PlaybackEvent.Action.VIDEO.toString(), PlaybackEvent.Action.TITLE.toString()) ?: ""
}

internal fun PlaybackEvent.getMediaConsumptionMode(): MediaConsumptionMode {
    return when {
        isMediaLive() -> MediaConsumptionMode.LIVE
        else -> MediaConsumptionMode.ON_DEMAND
    }
}

/**
 * Media counts as live when the payload item path equals "live content" or the VIDEO LIVE flag is
 * true; a null payload, item or path, and a missing or false flag, all count as not live.
 */
internal fun PlaybackEvent.isMediaLive() = ((this.payloadContext?.item?.path == "live content")
        || ((this as AnalyticsEvent).getBooleanDetailSubEntry(
        PlaybackEvent.Action.VIDEO.toString(), PlaybackEvent.Action.LIVE.toString()) == true))

/**
 * Live media reports length 0; otherwise the duration in seconds becomes milliseconds, so 120
 * gives 120000.
 */
internal fun PlaybackEvent.getMediaLength(): Long {
    return when {
        isMediaLive() -> 0
        else -> TimeUnit.SECONDS.toMillis((this as AnalyticsEvent).getDuration().toLong())
    }
}

/**
 * Only live media gets a content id, taken from the vpid, which is "" when no vpid entry exists;
 * on-demand media always gets null.
 */
internal fun PlaybackEvent.getMediaContentId(): String? {
    return when {
        isMediaLive() -> getMediaVpid()
        else -> null
    }
}
