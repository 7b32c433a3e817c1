/*
 * Provides extension helpers on media3 Timeline. They find windows by index or by the source ID in
 * each MediaItem tag, read DASH or HLS manifests from those windows, map a period back to its
 * source, and find which period of a source's window covers an absolute time. Source-ID lookups
 * scan windows in order and return the first match. The require variant throws
 * NoSuchElementException where the find variants return null.
 */
package com.bitmovin.player.core.factory.cache

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource

import com.bitmovin.player.core.injection.TimeUnits

import java.util.NoSuchElementException

/**
 * Allocates a fresh Window on each call, so results never share state.
 */
private fun Timeline.getWindowAt(windowIndex: Int): Timeline.Window {
    return Timeline.Window().also { getWindow(windowIndex, it) }
}

internal fun Timeline.getWindowOrNull(windowIndex: Int): Timeline.Window? {
    // Guards the index, so a negative index, an index past the end or an empty timeline gives null
    // instead of an exception.
    return if (windowIndex in 0 until windowCount) {
        getWindowAt(windowIndex)
    } else {
        null
    }
}

private fun Timeline.findWindowPairBySourceId(sourceId: String): Pair<Int, Timeline.Window>? {
    // One Window is refilled on each iteration; the returned object holds the last window filled,
    // which is the match.
    val window = Timeline.Window()

    for (i in 0 until windowCount) {
        getWindow(i, window)
        // getSourceId throws if any window scanned before the match lacks a String tag.
        if (window.mediaItem.getSourceId() == sourceId) {
            return i to window
        }
    }

    return null
}

internal fun Timeline.requireWindowBySourceId(sourceId: String): Timeline.Window {
    return findWindowBySourceId(sourceId)
        ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")
}

internal fun Timeline.findWindowBySourceId(source: String): Timeline.Window? {
    return findWindowPairBySourceId(source)?.second
}

internal fun Timeline.findWindowIndexBySourceId(source: String): Int? {
    return findWindowPairBySourceId(source)?.first
}

/**
 * Returns null when no window matches, while the HLS lookup below throws in that case.
 */
internal fun Timeline.getDashManifestBySourceId(sourceId: String): DashManifest? {
    val window = findWindowBySourceId(sourceId)

    return window?.manifest as? DashManifest
}

internal fun Timeline.getHlsManifestBySourceId(sourceId: String): HlsManifest? {
    return requireWindowBySourceId(sourceId).manifest as? HlsManifest
}

internal fun Timeline.getSourceIdForPeriod(mediaPeriodId: MediaSource.MediaPeriodId): String? {
    val windowIndex = getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period()).windowIndex
    val source: MediaItem = getWindowOrNull(windowIndex)?.mediaItem
        ?: return null

    return source.getSourceId()
}

internal fun Timeline.getPeriodIndexAtTime(absoluteTimeSeconds: Double, sourceId: String): Int? {
    val window = requireWindowBySourceId(sourceId)

    // A placeholder window's periods are not real yet, so no index is reported.
    if (window.isPlaceholder) {
        return null
    }

    // An unset start time is treated as 0, so the absolute time is used directly as
    // window-relative.
    val windowStartOffsetMs = window.windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: 0L
    val absoluteTimeMs = TimeUnits.secondsToMillis(absoluteTimeSeconds)
    // ExoPlayer works in milliseconds relative to the WindowStartTimeMs, so offset the absolute time accordingly
    val windowRelativeTimeMs = absoluteTimeMs - windowStartOffsetMs

    val period = Timeline.Period()
    // linear search through all periods contained in this window to find a matching TimeRange
    for (index in window.firstPeriodIndex..window.lastPeriodIndex) {
        getPeriod(index, period)

        if (isPeriodContainingTime(period, windowRelativeTimeMs)) {
            // The result is relative to the window: if the window spans periods 4..6 and period 5
            // matches, it returns 1.
            return index - window.firstPeriodIndex
        }
    }

    return null
}

private fun isPeriodContainingTime(
    period: Timeline.Period,
    windowRelativeTimeMs: Long,
): Boolean {
    // the current invariant to check if a period (= time range) contains a specific time is
    // the period must start before the time or at the time, and additionally it must finish
    // after the time or at the time
    val startsBeforeOrAtTime = period.positionInWindowMs <= windowRelativeTimeMs
    // An unset duration counts as open-ended. Both bounds are inclusive, so for period A at 0 with
    // duration 10,000 ms and period B at 10,000, time 10,000 matches A first because of the
    // in-order scan.
    val endsAfterOrAtTime =
        period.durationMs == C.TIME_UNSET || period.positionInWindowMs + period.durationMs >= windowRelativeTimeMs

    return startsBeforeOrAtTime && endsAfterOrAtTime
}
