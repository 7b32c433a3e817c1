/*
 * Builds ScheduleParameters for each ScheduleType from fixed per-type duration and item-limit
 * constants. Every method except createEpg3ScheduleParams wraps a single channel id in a
 * one-element list. Only createEpg1ScheduleParams carries a date and leaves the limit null. The
 * others leave the date null, so ScheduleRemoteDataSource anchors their window to the current
 * time.
 */
package axis.android.sdk.client.ui.linear.schedule

import org.joda.time.LocalDate

class ScheduleParametersFactory {
    companion object {
        private const val CH2_SCHEDULE_ITEM_LIMIT: Int = 13
        private const val CH2_SCHEDULE_DURATION_HOURS: Int = 24

        private const val CH1_SCHEDULE_ITEM_LIMIT: Int = 3
        private const val CH1_SCHEDULE_DURATION_HOURS: Int = 12

        private const val CHD1_SCHEDULE_ITEM_LIMIT: Int = 3
        private const val CHD1_SCHEDULE_DURATION_HOURS: Int = 24

        private const val EPG3_SCHEDULE_ITEM_LIMIT: Int = 3
        private const val EPG3_SCHEDULE_DURATION_HOURS: Int = 12

        /**
         * EPG1 has no item-limit constant, so its request is bounded only by this 24-hour window
         * from the selected day's start.
         */
        private const val EPG1_SCHEDULE_DURATION_HOURS: Int = 24
    }

    fun createCh1ScheduleParams(channelId: String): ScheduleParameters =
        ScheduleParameters(
            scheduleType = ScheduleType.CH1,
            channelIds = listOf(channelId),
            durationHours = CH1_SCHEDULE_DURATION_HOURS,
            limit = CH1_SCHEDULE_ITEM_LIMIT,
            selectedDate = null
        )

    fun createChd1ScheduleParams(channelId: String): ScheduleParameters =
        ScheduleParameters(
            scheduleType = ScheduleType.CHD1,
            channelIds = listOf(channelId),
            durationHours = CHD1_SCHEDULE_DURATION_HOURS,
            limit = CHD1_SCHEDULE_ITEM_LIMIT,
            selectedDate = null
        )

    fun createCh2ScheduleParams(channelId: String): ScheduleParameters =
        ScheduleParameters(
            scheduleType = ScheduleType.CH2,
            channelIds = listOf(channelId),
            durationHours = CH2_SCHEDULE_DURATION_HOURS,
            limit = CH2_SCHEDULE_ITEM_LIMIT,
            selectedDate = null
        )

    /**
     * selectedDate must be supplied because ScheduleRemoteDataSource dereferences it with !! for
     * EPG1; the window starts at that day's midnight in the device's default zone.
     */
    fun createEpg1ScheduleParams(channelId: String, selectedDate: LocalDate) =
        ScheduleParameters(
            scheduleType = ScheduleType.EPG1,
            channelIds = listOf(channelId),
            durationHours = EPG1_SCHEDULE_DURATION_HOURS,
            limit = null,
            selectedDate = selectedDate
        )

    /**
     * The caller's list is passed through as given, so an empty or duplicated list reaches the
     * request unchanged.
     */
    fun createEpg3ScheduleParams(channelIds: List<String>) =
        ScheduleParameters(
            scheduleType = ScheduleType.EPG3,
            channelIds = channelIds,
            durationHours = EPG3_SCHEDULE_DURATION_HOURS,
            limit = EPG3_SCHEDULE_ITEM_LIMIT,
            selectedDate = null
        )
}
