package com.bitmovin.player.core.latency

/**
 * Models the start and end of a window, along with the corresponding session start times.
 * Allows to convert between absolute, relative and player-specific time positions.
 */
internal sealed class WindowInformation(
    val windowStartTime: Long,
    val sessionStartTime: Long,
    val localSessionStartTime: Long,
    val areStartTimesSynthesized: Boolean,
    val duration: Long,
    val elapsedRealTimeEpochOffset: Long?
) {
    // elapsedRealTimeEpochOffset is not part of equality and hash code.
    override fun equals(other: Any?): Boolean {
        // Equality ignores elapsedRealTimeEpochOffset, so two windows that differ only in that
        // offset compare equal.
        if (this === other) return true
        // Accepts any subclass, so the subclass overrides must add their own fields to keep
        // equality symmetric.
        if (other !is WindowInformation) return false
        if (windowStartTime != other.windowStartTime) return false
        if (sessionStartTime != other.sessionStartTime) return false
        if (localSessionStartTime != other.localSessionStartTime) return false
        if (areStartTimesSynthesized != other.areStartTimesSynthesized) return false
        return duration == other.duration
    }

    /**
     * Hashes exactly the fields compared in equals, keeping hash codes consistent with equality.
     */
    override fun hashCode(): Int {
        var result = windowStartTime.hashCode()
        result = 31 * result + sessionStartTime.hashCode()
        result = 31 * result + localSessionStartTime.hashCode()
        result = 31 * result + areStartTimesSynthesized.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    /**
     * Unlike equals, the string includes elapsedRealTimeEpochOffset, so logs can differ for equal
     * windows.
     */
    override fun toString(): String =
        "WindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
}
