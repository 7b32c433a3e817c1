package axis.android.sdk.client.ui.linear.entry.viewmodel

import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.linear.isOnNow
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import org.joda.time.DateTime
import org.joda.time.LocalDate

internal object LinearUiModelMapper {
    private const val ON_NOW_TILE_LIMIT = 1
    private const val CH2_UP_NEXT_TILE_LIMIT = 12
    private const val ON_NOW_WITH_UP_NEXT_TILE_LIMIT = ON_NOW_TILE_LIMIT + CH2_UP_NEXT_TILE_LIMIT
    /**
     * 10 minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private const val GAP_END_OFFSET_MILLIS = 10 * 60 * 1000

    fun mapToEpg3UiModels(
        itemSummaryList: List<ItemSummary>,
        scheduleList: List<ItemScheduleList>
    ): List<LinearUiModel> {
        val currentTime = getCurrentTimeMillis()

        return itemSummaryList.map { itemSummary ->
            val channelId = itemSummary.id

            // The first ongoing item wins. If an upcoming item is reached first, a gap from now to
            // that item's start is shown in its place. Ended items are skipped, and a channel with
            // no usable item gets a ten-minute gap starting now.
            val scheduleSummary = channelSchedules(scheduleList, channelId)
                .firstNotNullOfOrNull { schedule ->
                    when (getScheduleStatus(schedule, currentTime)) {
                        ScheduleStatus.ONGOING -> LinearUiModel(itemSummary, schedule, ScheduleStatus.ONGOING)
                        ScheduleStatus.UPCOMING ->
                            LinearUiModel(itemSummary, gapSchedule(DateTime(currentTime), schedule.startDate), ScheduleStatus.GAP)

                        else -> null
                    }
                } ?: LinearUiModel(itemSummary, fallbackGapSchedule(currentTime), ScheduleStatus.GAP)

            scheduleSummary
        }
    }

    /**
     * @return list of [LinearUiModel] for Playback page
     * 0 - item is on now
     * 1(n) - number of items are up-next
     * */
    fun mapToPlaybackUIModels(
        itemSummary: ItemSummary,
        scheduleList: List<ItemScheduleList>
    ): List<LinearUiModel> {
        val currentTime = getCurrentTimeMillis()
        val channelId = itemSummary.id

        val uiModels: List<LinearUiModel> =
            channelSchedules(scheduleList, channelId)
                .asSequence()
                .filterNot { schedule -> getScheduleStatus(schedule, currentTime) == ScheduleStatus.ENDED }
                .mapIndexed { index, schedule ->
                    LinearUiModel(
                        itemSummary = itemSummary,
                        itemSchedule = schedule,
                        scheduleStatus = getScheduleStatus(schedule, currentTime),
                        firstItem = index == 0,
                    )
                }
                .toList()

        val hasOnNow = uiModels.any { it.scheduleStatus == ScheduleStatus.ONGOING }

        // The on-now tile is extra to the up-next tiles: 1 + 12 = 13 tiles when something is on
        // now, otherwise 12.
        val itemsLimit = if (hasOnNow) ON_NOW_WITH_UP_NEXT_TILE_LIMIT else CH2_UP_NEXT_TILE_LIMIT


        return uiModels.take(itemsLimit)
    }


    fun mapToCh1UIModels(itemSummary: ItemSummary, scheduleList: List<ItemScheduleList>): List<LinearUiModel> {
        val currentTime = getCurrentTimeMillis()
        val channelId = itemSummary.id

        val itemSchedules = channelSchedules(scheduleList, channelId)
        // Looks up the channel's schedule list again, without the blackout filter, only to read
        // its interval bounds. With no match the interval runs from now for one day.
        val channelScheduleList = scheduleList.find { it.channelId == itemSummary.id }
        val intervalStart = channelScheduleList?.startDate ?: DateTime(currentTime)
        val intervalEnd = channelScheduleList?.endDate ?: intervalStart.plusDays(1)

        return addBlackoutsForGaps(
            itemSchedules,
            itemSummary.id,
            intervalStart,
            intervalEnd
        )
            .asSequence()
            .filterNot { schedule -> getScheduleStatus(schedule, currentTime) == ScheduleStatus.ENDED }
            .mapIndexed { index, schedule ->
                LinearUiModel(
                    itemSummary = itemSummary,
                    itemSchedule = schedule,
                    scheduleStatus = getScheduleStatus(schedule, currentTime),
                    firstItem = index == 0,
                )
            }
            .toList()
    }

    /**
     * Maps a list of [ItemScheduleSummary] to a list of [LinearUiModel] for the EPG UI.
     *
     * This function performs several steps:
     * 1. It creates a `LinearUiModel` for each schedule from the input list.
     * 2. It calculates the [ScheduleStatus] (ENDED, ONGOING, UPCOMING) for each schedule based on the `currentTime`.
     * 3. It inserts "gap" models before a schedule or at the end of the day when `currentTime` falls into the uncovered period.
     *
     * @param itemSummary The parent channel or item to which these schedules belong.
     * @param scheduleList The list of [ItemScheduleSummary] to be mapped.
     * @param selectedDate filtered date to be shown on UI
     * @param currentTime The current time in milliseconds (epoch time) used to determine schedule statuses and gap periods. Defaults to the current system time.
     * @return A list of [LinearUiModel] ready to be displayed in the EPG.
     */
    fun mapToEpgUiModels(
        itemSummary: ItemSummary,
        scheduleList: List<ItemScheduleSummary>,
        selectedDate: LocalDate,
        currentTime: Long = getCurrentTimeMillis()
    ): List<LinearUiModel> {

        val scheduleModels = scheduleList.mapIndexed { index, schedule ->
            LinearUiModel(
                itemSummary = itemSummary,
                itemSchedule = schedule,
                scheduleStatus = getScheduleStatus(schedule, currentTime),
                firstItem = index == 0,
            )
        }

        return addScheduleGapIfNecessary(scheduleModels, itemSummary, selectedDate, currentTime)
    }

    private fun addScheduleGapIfNecessary(
        uiModels: List<LinearUiModel>,
        itemSummary: ItemSummary,
        selectedDate: LocalDate,
        currentTime: Long
    ): List<LinearUiModel> {
        // Tracks the end of the previous item and starts at local midnight of the selected day. A
        // gap is shown only while the current time lies between this point and the next item's
        // start, so past and future gaps stay hidden.
        var startGlobalInstant = selectedDate.toDateTimeAtStartOfDay()

        return buildList {
            uiModels.forEach { uiModel ->
                val start = uiModel.itemSchedule.startDate
                val end = uiModel.itemSchedule.endDate
                val shouldAddGap = currentTime.isOnNow(
                    startInstant = startGlobalInstant,
                    endInstant = start,
                )

                if (shouldAddGap) {
                    add(
                        LinearUiModel(
                            itemSummary = itemSummary,
                            itemSchedule = gapSchedule(startGlobalInstant, start),
                            scheduleStatus = ScheduleStatus.GAP
                        ),
                    )
                }

                add(uiModel)
                // Items are assumed to be in start order. If an item overlaps the next one, the
                // next gap test covers an inverted range and adds nothing.
                startGlobalInstant = end
            }

            val endGlobalInstant = selectedDate.plusDays(1).toDateTimeAtStartOfDay()

            // After the last item, a gap up to the next midnight is added only if the current time
            // falls in it. With no items at all, this covers the whole selected day.
            if (currentTime.isOnNow(
                    startInstant = startGlobalInstant,
                    endInstant = endGlobalInstant,
                )
            ) {
                add(
                    LinearUiModel(
                        itemSummary = itemSummary,
                        itemSchedule = gapSchedule(startGlobalInstant, endGlobalInstant),
                        scheduleStatus = ScheduleStatus.GAP
                    )
                )
            }
        }
    }

    private fun fallbackGapSchedule(currentTimeMillis: Long) =
        gapSchedule(
            startDate = DateTime(currentTimeMillis),
            endDate = DateTime(currentTimeMillis + GAP_END_OFFSET_MILLIS)
        )

    private fun gapSchedule(
        startDate: DateTime,
        endDate: DateTime,
    ) = ItemScheduleSummary().apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * Only the first list with a matching channel id is used. Blackout entries from the backend
     * are removed here, so callers see only real items.
     */
    private fun channelSchedules(scheduleList: List<ItemScheduleList>, channelId: String): List<ItemScheduleSummary> {
        return scheduleList.firstOrNull { it.channelId == channelId }?.schedules
            ?.filterNot { it.blackout == true } ?: emptyList()
    }

    private fun getScheduleStatus(
        itemSchedule: ItemScheduleSummary,
        currentTimeMillis: Long
    ): ScheduleStatus {
        return when {
            // A time exactly equal to the end millis is not ENDED; that boundary is left to
            // isOnNow to decide.
            currentTimeMillis > itemSchedule.endDate.millis -> ScheduleStatus.ENDED
            itemSchedule.isOnNow(currentTimeMillis) -> ScheduleStatus.ONGOING
            else -> ScheduleStatus.UPCOMING
        }
    }

    /**
     * Enriches the [itemSchedule] list by inserting synthetic blackout [ItemScheduleSummary] entries
     * for any time intervals that are missing between the end of one item and the start of the next.
     *
     * This method function can also supply blackouts at the interval start / end when the scheduled
     * items do not fully cover the `[intervalStart, intervalEnd]` range
     *
     * @param itemSchedule The original ordered list of schedule items backend response.
     * @param channelId The identifier of the channel these schedules belong to; used for blackout items.
     * @param intervalStart The logical start of an interval.
     * @param intervalEnd The logical end of an interval.
     * @return A new list containing original items plus inserted blackout items covering gaps inside the interval.
     * If [itemSchedule] is empty an empty list is returned.
     */
    private fun addBlackoutsForGaps(
        itemSchedule: List<ItemScheduleSummary>,
        channelId: String,
        intervalStart: DateTime,
        intervalEnd: DateTime
    ): List<ItemScheduleSummary> {
        val result = mutableListOf<ItemScheduleSummary>()
        var previousEnd = intervalStart

        for (schedule in itemSchedule) {
            val currentStart = schedule.startDate
            // Overlapping or back-to-back items add no blackout. Only a strict gap does, e.g.
            // previous end 10:00 and next start 10:30 gives a 10:00–10:30 blackout.
            if (currentStart > previousEnd) {
                result.add(createBlackoutSchedule(previousEnd, currentStart, channelId))
            }
            result.add(schedule)
            previousEnd = schedule.endDate
        }

        // An empty schedule list gets no trailing blackout, so a channel with no items maps to an
        // empty list rather than one blackout over the whole interval.
        if (result.isNotEmpty() && previousEnd < intervalEnd) {
            result.add(createBlackoutSchedule(previousEnd, intervalEnd, channelId))
        }

        return result
    }

    private fun createBlackoutSchedule(start: DateTime, end: DateTime, channelId: String) =
        ItemScheduleSummary().apply {
            // The id is built from both bounds in epoch millis, so two blackouts get the same id
            // only when they have the same start and end.
            id = start.millis.toString() + "_" + end.millis
            startDate = start
            endDate = end
            blackout = true
            this.channelId = channelId
        }
}
