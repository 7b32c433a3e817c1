/*
 * Converts positions within a window into absolute, session-relative and player-specific values,
 * where the player space depends on source type: HLS uses session-relative positions, other types
 * absolute ones. It also rebases a window onto new session start times and provides copy functions
 * that keep the concrete subclass, so callers can change base fields without losing live-specific
 * data.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.injection.millisToSeconds

/**
 * Window start measured from the session start; a window start of 10000 and a session start of
 * 4000 give 6000.
 */
internal val WindowInformation.relativeWindowStartTime get() = windowStartTime - sessionStartTime

/**
 * isLive and isVod test the concrete subclass, so no field decides them.
 */
internal val WindowInformation.isLive get() = this is LiveWindowInformation
internal val WindowInformation.isVod get() = this is VodWindowInformation

/**
 * With window start 10000 and session start 4000, position 500 maps to 10500 absolute and 6500
 * relative.
 */
internal fun WindowInformation.toAbsolutePosition(positionInWindow: Long) = windowStartTime + positionInWindow
internal fun WindowInformation.toRelativePosition(positionInWindow: Long) = relativeWindowStartTime + positionInWindow

// Stream positions are expressed relative to the session start.
internal fun WindowInformation.toStreamPosition(positionInWindow: Long) =
    toRelativePosition(positionInWindow)

/**
 * The relative timestamp is added to the session start after millisToSeconds, so it must be given
 * in seconds.
 */
private fun WindowInformation.toAbsoluteTimestamp(relativeTimestamp: Double) =
    sessionStartTime.millisToSeconds() + relativeTimestamp

internal fun WindowInformation.toPlayerPosition(positionInWindow: Long, sourceType: SourceType) = when (sourceType) {
    // HLS player positions are relative to the session start, all others are absolute.
    SourceType.Hls -> toRelativePosition(positionInWindow)
    else -> toAbsolutePosition(positionInWindow)
}

/**
 * Same split as toPlayerPosition but for seconds: HLS keeps the relative timestamp, and other
 * types add the session start.
 */
internal fun WindowInformation.toPlayerTimestamp(relativeTimestamp: Double, sourceType: SourceType) =
    when (sourceType) {
        SourceType.Hls -> relativeTimestamp
        else -> toAbsoluteTimestamp(relativeTimestamp)
    }

/**
 * Rebases the window onto new session start times. For synthesized start times the window start
 * moves by the new session start minus the old local session start: window 7000, local 2000 and
 * new session 5000 give 10000. Otherwise only the two session fields change.
 */
internal fun WindowInformation.withSessionStartTimes(sessionStartTime: Long, localSessionStartTime: Long) =
    when {
        areStartTimesSynthesized -> copy(
            windowStartTime = windowStartTime + sessionStartTime - this.localSessionStartTime,
            sessionStartTime = sessionStartTime,
            localSessionStartTime = localSessionStartTime,
        )
        else -> copy(
            sessionStartTime = sessionStartTime,
            localSessionStartTime = localSessionStartTime,
        )
    }

/**
 * Dispatches on the concrete type; smart casts make each branch call the subclass copy, so the
 * result keeps its type and a live window keeps its suggested live edge and start position.
 */
internal fun WindowInformation.copy(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
): WindowInformation = when (this) {
    is LiveWindowInformation -> copy(
        windowStartTime = windowStartTime,
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
        startTimesAreSynthesized = startTimesAreSynthesized,
        duration = duration,
        elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
        suggestedLiveEdgeInWindow = suggestedLiveEdgeInWindow,
        startPositionInWindow = startPositionInWindow,
    )
    is VodWindowInformation -> copy(
        windowStartTime = windowStartTime,
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
        startTimesAreSynthesized = startTimesAreSynthesized,
        duration = duration,
        elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
    )
}

/**
 * Any argument left out keeps the current value.
 */
internal fun LiveWindowInformation.copy(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
    suggestedLiveEdgeInWindow: Long = this.suggestedLiveEdgeInWindow,
    startPositionInWindow: Long = this.startPositionInWindow,
) = LiveWindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    startTimesAreSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
    suggestedLiveEdgeInWindow = suggestedLiveEdgeInWindow,
    startPositionInWindow = startPositionInWindow,
)

/**
 * Same as the live copy, for the VOD subclass without the live-only fields.
 */
internal fun VodWindowInformation.copy(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
) = VodWindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    startTimesAreSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
)
