/*
 * Lists the player and source event types forwarded through the bridge, plus a separate list of
 * fullscreen and picture-in-picture events. The public functions are thin wrappers over private
 * extensions that quote strings as JavaScript literals, encode URI components, check URLs and
 * derive an event's handler name. The handler name comes from the event's class, so it lines up
 * with the class entries in these lists.
 */
@file:JvmName("BridgeEvents")

package com.bitmovin.player.ui.web.bridge

import android.net.Uri
import android.webkit.URLUtil
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.reflect.KClass

/**
 * Event types passed to the bridge; for an instance of any of them, getHandlerName gives "on" plus
 * the class's simple name, for example PlayerEvent.Play becomes "onPlay", except for the four
 * classes handled specially below.
 */
val eventClasses: List<KClass<out Event>> = listOf(
    // Player Events
    PlayerEvent.Play::class,
    PlayerEvent.Paused::class,
    PlayerEvent.StallStarted::class,
    PlayerEvent.StallEnded::class,
    PlayerEvent.PlaybackFinished::class,
    PlayerEvent.Seek::class,
    PlayerEvent.Seeked::class,
    PlayerEvent.TimeChanged::class,
    PlayerEvent.CastStart::class,
    PlayerEvent.CastTimeUpdated::class,
    PlayerEvent.CastAvailable::class,
    PlayerEvent.CastPaused::class,
    PlayerEvent.CastPlaying::class,
    PlayerEvent.CastPlaybackFinished::class,
    PlayerEvent.Error::class,
    SourceEvent.Error::class,
    PlayerEvent.CueEnter::class,
    PlayerEvent.CueExit::class,
    SourceEvent.Load::class,
    SourceEvent.Loaded::class,
    SourceEvent.Unloaded::class,
    PlayerEvent.TimeShifted::class,
    PlayerEvent.TimeShift::class,
    PlayerEvent.DvrWindowExceeded::class,
    PlayerEvent.Muted::class,
    PlayerEvent.Unmuted::class,
    // Subtitle Events
    SourceEvent.SubtitleAdded::class,
    SourceEvent.SubtitleTrackAdded::class,
    SourceEvent.SubtitleTrackChanged::class,
    SourceEvent.SubtitleChanged::class,
    SourceEvent.SubtitleRemoved::class,
    SourceEvent.SubtitleTrackRemoved::class,
    PlayerEvent.AdStarted::class,
    SourceEvent.AudioAdded::class,
    SourceEvent.AudioTrackAdded::class,
    PlayerEvent.AdBreakStarted::class,
    PlayerEvent.AdBreakFinished::class,
    PlayerEvent.AdSkipped::class,
    PlayerEvent.AdError::class,
    PlayerEvent.AdFinished::class,
    PlayerEvent.AdClicked::class,
    PlayerEvent.AdScheduled::class,
    // Video quality Event
    SourceEvent.VideoDownloadQualityChanged::class,
    PlayerEvent.VideoPlaybackQualityChanged::class,
    SourceEvent.VideoQualityChanged::class,
    SourceEvent.VideoQualityAdded::class,
    SourceEvent.VideoQualityRemoved::class,
    // Audio quality and track Events
    SourceEvent.AudioQualityChanged::class,
    SourceEvent.AudioDownloadQualityChanged::class,
    PlayerEvent.AudioPlaybackQualityChanged::class,
    SourceEvent.AudioTrackChanged::class,
    SourceEvent.AudioChanged::class,
    SourceEvent.AudioRemoved::class,
    SourceEvent.AudioTrackRemoved::class,
    // VR Events
    PlayerEvent.VrStereoChanged::class,
    PlayerEvent.VrViewingDirectionChanged::class,
    PlayerEvent.VrViewingDirectionChange::class,
    // Other Events
    PlayerEvent.Ready::class,
    PlayerEvent.Playing::class,
    PlayerEvent.PlaylistTransition::class,
)

/**
 * Created on first access only, under the fixed name "BridgeEvents".
 */
val logger: Logger by lazy {
    LoggerFactory.getLogger("BridgeEvents")
}

/**
 * Example: the input a\b'c becomes 'a\\b\'c', quotes included, so it can be pasted into script
 * source as one literal.
 */
fun quoteForJs(string: String): String = string.quote()

fun encodeForUri(string: String): String = string.encodeUriComponent()

fun isValidUrl(string: String): Boolean = string.checkValidUrl()

fun <T : Event> getHandlerName(event: T): String = event.handlerName()

val fullscreenEventClasses: List<KClass<out PlayerEvent>> = listOf(
    PlayerEvent.FullscreenEnabled::class,
    PlayerEvent.FullscreenDisabled::class,
    PlayerEvent.PictureInPictureAvailabilityChanged::class,
    PlayerEvent.FullscreenEnter::class,
    PlayerEvent.FullscreenExit::class,
)

// Wraps the string in a single-quoted JavaScript string literal
private fun String.quote() = "'" + replace("\\", "\\\\")
    .replace("'", "\\'")
    .replace("\n", "\\n")
    .replace("\r", "\\r") + "'"

/**
 * Uri.encode leaves '.' unescaped, so it is replaced afterwards; for example "a.b c" becomes
 * "a%2Eb%20c".
 */
private fun String.encodeUriComponent() = Uri.encode(this).replace(".", "%2E")

private fun String.checkValidUrl() = URLUtil.isValidUrl(this)

/**
 * Both Error classes share the simple name "Error", so they need distinct names here. The match is
 * on the exact runtime class, so a subclass of these four falls to the generic branch, and a class
 * without a simple name (anonymous or local) throws there.
 */
private fun <T : Event> T.handlerName(): String =
    when (this.javaClass) {
        PlayerEvent.Error::class.java -> "onPlayerError"
        SourceEvent.Error::class.java -> "onSourceError"
        SourceEvent.Load::class.java -> "onSourceLoad"
        SourceEvent.Loaded::class.java -> "onSourceLoaded"
        else -> "on${this::class.simpleName!!}"
    }
