package axis.androidtv.sdk.app.template.pageentry.linear.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object LinearTimeUtils {
    /**
     * This pattern takes a literal trailing 'Z' and no fractional seconds, read as UTC. Other
     * ISO-8601 shapes (offsets, millis) make parse throw ParseException rather than return null.
     */
    private val iso8601Format =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    fun formatTimeRange(
        startTime: String,
        endTime: String,
        timeFormat: String = "HH:mm",
    ): String {
        val sdf =
            SimpleDateFormat(timeFormat, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        // A null parse result falls back to epoch 0, which formats as "00:00" with the default
        // pattern.
        val startTimeMillis = iso8601Format.parse(startTime)?.time ?: 0
        val endTimeMillis = iso8601Format.parse(endTime)?.time ?: 0

        val startTimeFormatted = sdf.format(Date(startTimeMillis))
        val endTimeFormatted = sdf.format(Date(endTimeMillis))

        // Being inside the window overrides the time range. For example, for 10:00–11:00 at 10:30
        // this returns "Now Playing", otherwise "10:00 - 11:00" in UTC.
        return if (isPlayingNow(startTime, endTime)) {
            "Now Playing"
        } else {
            "$startTimeFormatted - $endTimeFormatted"
        }
    }

    fun isPlayingNow(
        startTime: String,
        endTime: String,
    ): Boolean {
        val startTimeMillis = iso8601Format.parse(startTime)?.time ?: 0
        val endTimeMillis = iso8601Format.parse(endTime)?.time ?: 0
        val currentTimeMillis = System.currentTimeMillis()
        // Both ends are inclusive, so at the exact end second the item still counts as playing.
        return startTimeMillis <= currentTimeMillis &&
            currentTimeMillis <= endTimeMillis
    }

    fun isValid(endTime: String): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val endTimeMillis = iso8601Format.parse(endTime)?.time ?: 0
        // The comparison is strict, so an item whose end equals now is no longer valid, even
        // though isPlayingNow still reports it as playing.
        return currentTimeMillis < endTimeMillis
    }

    /**
     * Calculates the percentage of time elapsed between start time and end time
     * in comparison to the current time.
     *
     * @param startTime ISO8601 formatted start time string in format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * @param endTime ISO8601 formatted end time string in format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * @return A float between 0-100 representing the percentage of time that has elapsed:
     *         - 0 if current time is before start time
     *         - 100 if current time is after end time
     *         - A value between 0-100 for current time between start and end time
     */
    fun getActivePercentage(
        startTime: String,
        endTime: String,
    ): Float {
        val startTimeMillis = iso8601Format.parse(startTime)?.time ?: 0
        val endTimeMillis = iso8601Format.parse(endTime)?.time ?: 0
        val currentTimeMillis = System.currentTimeMillis()

        return when {
            currentTimeMillis < startTimeMillis -> 0f
            currentTimeMillis > endTimeMillis -> 100f
            else -> {
                // For example, start 10:00, end 11:00 and now 10:15 gives 900000 / 3600000 * 100 =
                // 25. If start equals end and now equals both, this computes 0/0 and returns NaN.
                val elapsed = currentTimeMillis - startTimeMillis
                val duration = endTimeMillis - startTimeMillis
                (elapsed.toFloat() / duration) * 100f
            }
        }
    }
}
