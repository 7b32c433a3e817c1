/*
 * Describes a live window: the base window timing that WindowInformation holds, plus a suggested
 * live edge and a start position, both given as positions inside the window. Instances compare by
 * value, so two windows built from the same numbers are equal even if their
 * elapsedRealTimeEpochOffset differs.
 */
package com.bitmovin.player.core.latency

/**
 * Models the start and end of a live window, along with the corresponding session start times.
 * Allows to convert between absolute, relative and player-specific time positions.
 */
internal class LiveWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
    val suggestedLiveEdgeInWindow: Long,
    val startPositionInWindow: Long,
) : WindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    areStartTimesSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
) {
    /**
     * Equal only to another LiveWindowInformation whose base fields match under
     * WindowInformation.equals and whose two live fields also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveWindowInformation) return false
        if (!super.equals(other)) return false
        if (suggestedLiveEdgeInWindow != other.suggestedLiveEdgeInWindow) return false
        return startPositionInWindow == other.startPositionInWindow
    }

    /**
     * Extends the base hash with the two live fields in the same order as equals, so equal objects
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + suggestedLiveEdgeInWindow.hashCode()
        result = 31 * result + startPositionInWindow.hashCode()
        return result
    }

    /**
     * Lists elapsedRealTimeEpochOffset too, although equals ignores it.
     */
    override fun toString(): String =
        "LiveWindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, suggestedLiveEdgeInWindow=$suggestedLiveEdgeInWindow, " +
            "startPositionInWindow=$startPositionInWindow, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
}
