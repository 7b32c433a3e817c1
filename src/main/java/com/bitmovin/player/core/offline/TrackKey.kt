/*
 * Identifies a track by period, group and track index, with value equality so that it can key maps
 * and sets.
 */
package com.bitmovin.player.core.offline

internal class TrackKey(private val periodIndex: Int, private val groupIndex: Int, private val trackIndex: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackKey) return false

        if (periodIndex != other.periodIndex) return false
        if (groupIndex != other.groupIndex) return false
        return trackIndex == other.trackIndex
    }

    /**
     * For example, the indices (0, 1, 2) hash to (0*31+1)*31+2 = 33.
     */
    override fun hashCode(): Int {
        var result = periodIndex
        result = 31 * result + groupIndex
        result = 31 * result + trackIndex
        return result
    }

    override fun toString(): String {
        return "StateKey(periodIndex=$periodIndex, groupIndex=$groupIndex, trackIndex=$trackIndex)"
    }
}
