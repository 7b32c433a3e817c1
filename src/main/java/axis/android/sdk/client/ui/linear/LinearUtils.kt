/*
 * Extension functions that derive a schedule entry's on-air state, its remaining, elapsed and
 * total times in milliseconds, and HH:mm labels in the device's default time zone. The clock-based
 * functions read the wall clock through getCurrentTimeMillis, so their results change from one
 * call to the next. hasAnyStatusExpired lets callers detect when a list's stored ScheduleStatus no
 * longer matches the clock and needs rebuilding.
 */
package axis.android.sdk.client.ui.linear

import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.service.model.ItemScheduleSummary
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Returns true as soon as one model's status disagrees with the clock, and returns false for an
 * empty list.
 */
fun List<LinearUiModel>.hasAnyStatusExpired(currentTimeMillis: Long): Boolean = any {
    it.itemSchedule.isStatusExpired(it.scheduleStatus, currentTimeMillis)
}

// The status is stale when it claims the schedule is on air but it isn't, or the other way round
fun ItemScheduleSummary.isStatusExpired(scheduleStatus: ScheduleStatus, currentTimeMillis: Long): Boolean {
    // GAP counts as on air, so a GAP model whose slot has passed is reported stale in the same way
    // as an ONGOING one.
    val isOngoing = scheduleStatus == ScheduleStatus.ONGOING ||
            scheduleStatus == ScheduleStatus.GAP

    return isOngoing != isOnNow(currentTimeMillis)
}

fun ItemScheduleSummary.isOnNow(currentTimeMillis: Long): Boolean {
    // The range includes both ends, so the exact end millisecond still counts as on air.
    return currentTimeMillis in startDate.millis..endDate.millis
}

fun Long.isOnNow(startInstant: DateTime, endInstant: DateTime): Boolean {
    return this in startInstant.millis..endInstant.millis
}

fun ItemScheduleSummary.getProgramPlayTime(): String {
    return getStartTimeFormatted()
}

fun ItemScheduleSummary.getStartTimeFormatted(): String {
    val timeZone = DateTimeZone.getDefault()
    val timeZoneStartTime = startDate.withZone(timeZone)
    return durationFormat.print(timeZoneStartTime)
}

fun ItemScheduleSummary.getEndTimeFormatted(): String {
    val timeZone = DateTimeZone.getDefault()
    val timeZoneEndTime = endDate.withZone(timeZone)
    var endTimeFormatted = durationFormat.print(timeZoneEndTime)
    // A slot ending at midnight prints as 00:00 and is shown as 24:00, so a 22:00 to midnight slot
    // reads as ending at 24:00 instead of at 00:00.
    endTimeFormatted = if (RAW_END_TIME.equals(endTimeFormatted)) DISPLAY_END_TIME else endTimeFormatted
    return endTimeFormatted
}

fun ItemScheduleSummary.getTimeRemaining(): Long {
    val timeZone = DateTimeZone.getDefault()
    val timeZoneEndTime = endDate.withZone(timeZone)
    val nowTimeZone = DateTime(getCurrentTimeMillis()).withZone(timeZone)
    // withZone keeps the same instant, so the zone change leaves the difference unchanged. After
    // the end, the result is clamped to 0.
    val remaining = timeZoneEndTime.millis - nowTimeZone.millis
    return if (remaining < 0) 0 else remaining
}

fun ItemScheduleSummary.getFormattedTimeRemaining(): String {
    return TimeUtils.getStringForTime(getTimeRemaining())
}

fun ItemScheduleSummary.isScheduleEnded() = getTimeRemaining() <= 0

fun ItemScheduleSummary.getDuration() = endDate.millis - startDate.millis

fun ItemScheduleSummary.getFormatterDuration(): String {
    return TimeUtils.getStringForTime(getDuration())
}

fun ItemScheduleSummary.getElapsedTime(): Long {
    // The result stays within 0 and the duration. For example, a 10:00 to 11:00 slot checked at
    // 11:30 gives 3,600,000, and checked at 09:00 gives 0.
    return (getCurrentTimeMillis() - startDate.millis).coerceIn(0L, getDuration())
}

fun ItemScheduleSummary.getFormattedElapsedTime(): String {
    return TimeUtils.getStringForTime(getElapsedTime())
}

/**
 * This value is not clamped like getElapsedTime. Before the start, the remaining time exceeds the
 * duration, so the position comes out negative.
 */
fun ItemScheduleSummary.getPosition() = getDuration() - getTimeRemaining()

fun ItemScheduleSummary.isBlackoutSchedule() = blackout == true

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

private const val DISPLAY_END_TIME = "24:00"
private const val RAW_END_TIME = "00:00"
private val durationFormat = DateTimeFormat.forPattern("HH:mm")
