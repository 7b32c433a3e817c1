/*
 * Small conversions between Media3 timeline and manifest types and the player's metadata types,
 * used when reading DASH event streams.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.emsg.EventMessage as ExoPlayerEventMessage

/**
 * Null when the window has no manifest or one of another type.
 */
internal fun Timeline.Window.windowToDashManifest(): DashManifest? = manifest as? DashManifest
/**
 * Casts each entry in order, so a non-EventMessage entry throws ClassCastException.
 */
internal fun Metadata.toEventMessages(): List<EventMessage> = List(length()) { get(it) as EventMessage }
internal fun DashManifest.toPeriods(): List<Period> = List(periodCount) { getPeriod(it) }
/**
 * C.TIME_UNSET becomes a null duration, which the tracker then schedules as 0.
 */
fun ExoPlayerEventMessage.toEventMessage(): EventMessage = EventMessage(
    messageData = messageData,
    schemeIdUri = schemeIdUri,
    id = id,
    value = value,
    durationMs = durationMs.takeIf { it != C.TIME_UNSET },
)
