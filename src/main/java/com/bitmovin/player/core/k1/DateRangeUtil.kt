package com.bitmovin.player.core.k1

/**
 * Rules of HLS date ranges.
 */
internal object DateRangeUtil {
    /**
     * The end of a date range in seconds: its END-DATE when given, else its start plus its
     * DURATION, else unknown (null).
     */
    fun computeEndTime(duration: Double?, startDate: Double, endDate: Double?): Double? =
        endDate ?: duration?.let { startDate + it }
}
