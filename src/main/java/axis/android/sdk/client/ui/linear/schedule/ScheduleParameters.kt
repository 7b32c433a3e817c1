/*
 * Immutable bundle of schedule type, channel ids, window length in hours, optional item limit and
 * optional selected date.
 */
package axis.android.sdk.client.ui.linear.schedule

import org.joda.time.LocalDate

data class ScheduleParameters(
    val scheduleType: ScheduleType,
    val channelIds: List<String>,
    val durationHours: Int,
    val limit: Int?,
    val selectedDate: LocalDate?
)
