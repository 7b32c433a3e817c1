/*
 * Reduces per-channel schedule lists to the schedules of one channel that overlap one selected
 * day. The channel and day come from ScheduleParameters and are fixed when the transformer is
 * applied; each upstream list then maps to a filtered list, or to an empty list when nothing
 * matches.
 */
package axis.android.sdk.client.ui.linear

import axis.android.sdk.client.ui.linear.schedule.ScheduleParameters
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import org.joda.time.DateTime
import org.joda.time.LocalDate

class Epg1ScheduleMapper(private val scheduleParameters: ScheduleParameters) : ObservableTransformer<List<ItemScheduleList>, List<ItemScheduleSummary>> {

    override fun apply(upstream: Observable<List<ItemScheduleList>>): ObservableSource<List<ItemScheduleSummary>> {
        // Only the first channel id is used; an empty channelIds list or a null selectedDate
        // throws here, when the transformer is composed rather than when items arrive.
        val channelId = scheduleParameters.channelIds[0]
        val selectedDate = scheduleParameters.selectedDate!!

        // The window runs from the start of the selected day to the start of the next day.
        val selectedDateStart = selectedDate.toDateTimeAtStartOfDay()
        val dateNext = LocalDate(selectedDateStart).plusDays(1).toDate()
        val selectedDateNext = DateTime(dateNext.time)
        return upstream
            .map { scheduleList ->
                scheduleList
                    .firstOrNull { scheduleListItem -> scheduleListItem.channelId == channelId }
                    ?.let { scheduleListItem ->
                        scheduleListItem.schedules
                            ?.filter { it != null && it.endDate.isAfter(selectedDateStart) && it.startDate.isBefore(selectedDateNext) }
                            ?.filter { it.blackout != true }
                    }.orEmpty()
            }
    }
}
