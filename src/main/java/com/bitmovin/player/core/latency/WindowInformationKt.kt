/*
 * Converts an ExoPlayer timeline window into live or VOD window information in milliseconds. Unset
 * values are replaced by zero or by values derived from the current time. Live windows also get a
 * suggested live edge taken from the HLS playlist's hold-back values.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.core.factory.cache.getHlsManifest
import com.bitmovin.player.core.injection.microsToMillis

internal fun Timeline.Window.toWindowInformation(): WindowInformation {
    return createWindowInformation()
}

/**
 * Returns the suggested live-edge position inside the window. This is the duration minus the
 * playlist's live-edge offset, else the default position, else the duration, clamped to
 * 0..duration. Example: 60000 ms with offset 9000 gives 51000, and offset 70000 gives 0.
 */
private fun Timeline.Window.getDvrWindowDuration(): Long {
    val duration = durationMs.takeIf { it != C.TIME_UNSET } ?: 0L
    if (duration < 0) {
        throw IllegalStateException("Unable to process DVR window. Invalid value for duration.")
    }

    val manifest = getHlsManifest()
    val playlist = manifest?.mediaPlaylist
    val liveEdgeOffset = playlist?.getLiveEdgeOffset()

    val position = when {
        liveEdgeOffset != null -> duration - liveEdgeOffset
        else -> defaultPositionMs.takeIf { it != C.TIME_UNSET } ?: duration
    }

    return position.coerceIn(0L, duration)
}

// Distance of the live edge from the end of the playlist, converted to milliseconds
private fun HlsMediaPlaylist.getLiveEdgeOffset(): Long? {
    if (startOffsetUs == C.TIME_UNSET) {
        return null
    }

    // Part hold-back is used only when part target duration is also set. With neither hold-back
    // set, a 6000000 us target duration gives 18000000 us before conversion.
    val offsetUs = when {
        serverControl.partHoldBackUs != C.TIME_UNSET && partTargetDurationUs != C.TIME_UNSET -> serverControl.partHoldBackUs
        serverControl.holdBackUs != C.TIME_UNSET -> serverControl.holdBackUs
        else -> targetDurationUs * 3
    }

    return offsetUs.microsToMillis()
}

private fun Timeline.Window.createWindowInformation(): WindowInformation {
    val duration = durationMs.takeIf { it != C.TIME_UNSET } ?: 0L
    // Example: duration 60000 at current time 1000000 gives 940000. Without windowStartTimeMs and
    // with positionInFirstPeriodMs 5000, the window start becomes 945000 and
    // startTimesAreSynthesized is true.
    val sessionStartTime = currentUnixTimeMs - duration

    return when {
        isLive -> LiveWindowInformation(
            windowStartTime = getWindowStartTime(sessionStartTime),
            sessionStartTime = getWindowStartTime(sessionStartTime),
            localSessionStartTime = sessionStartTime,
            startTimesAreSynthesized = windowStartTimeMs == C.TIME_UNSET,
            duration = duration,
            elapsedRealTimeEpochOffset = elapsedRealtimeEpochOffsetMs.takeIf { it != C.TIME_UNSET },
            suggestedLiveEdgeInWindow = getDvrWindowDuration(),
            startPositionInWindow = defaultPositionMs.takeIf { it != C.TIME_UNSET } ?: duration,
        )

        else -> VodWindowInformation(
            windowStartTime = getWindowStartTime(sessionStartTime),
            sessionStartTime = getWindowStartTime(sessionStartTime),
            localSessionStartTime = sessionStartTime,
            startTimesAreSynthesized = windowStartTimeMs == C.TIME_UNSET,
            duration = duration,
            elapsedRealTimeEpochOffset = elapsedRealtimeEpochOffsetMs.takeIf { it != C.TIME_UNSET },
        )
    }
}

private fun Timeline.Window.getWindowStartTime(sessionStartTime: Long): Long =
    windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: (sessionStartTime + positionInFirstPeriodMs)
