/*
 * Fetches schedule data from ContentApi and adds the account's subscription, segmentation tags,
 * feature flags and session language to every request. getSchedule loads one schedule by guid.
 * getSchedules first turns ScheduleParameters into ScheduleParams through createScheduleParams,
 * which picks the start date and hour of the requested window, and then returns the response as a
 * Single. Both paths unwrap the response so that an error response surfaces as an error on the
 * stream.
 */
package axis.android.sdk.client.ui.linear.schedule

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.network.ApiConstants
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.client.ui.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.linear.entity.ScheduleDetailParams
import axis.android.sdk.client.ui.linear.entity.ScheduleParams
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.CollectionFormats
import axis.android.sdk.service.api.ContentApi
import axis.android.sdk.service.model.ItemScheduleDetail
import axis.android.sdk.service.model.ItemScheduleList

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

@Singleton
class ScheduleRemoteDataSource @Inject constructor(
    apiHandler: ApiHandler,
    private val accountActions: AccountActions,
    private val sessionManager: SessionManager

) {

    /**
     * The service is created on first use rather than when this singleton is injected.
     */
    private val contentApi: ContentApi by lazy { apiHandler.createService(ContentApi::class.java) }

    /**
     * The shared scheduler transformer is applied before unwrapping. singleOrError then fails if
     * the observable emits no response or more than one.
     */
    fun getSchedule(scheduleDetailParams: ScheduleDetailParams): Single<ItemScheduleDetail> {
        return contentApi
            .getSchedule(
                scheduleDetailParams.scheduleGuid,
                scheduleDetailParams.device,
                accountActions.accountModel.subscription,
                accountActions.accountModel.segmentationTags,
                ApiConstants.featuredFlags,
                sessionManager.languageCode
            )
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
    }

    /**
     * Unlike getSchedule, this composes no scheduler transformer, so threading is left to the
     * caller or the API layer.
     */
    fun getSchedules(scheduleParameters: ScheduleParameters): Single<List<ItemScheduleList>> {
        val params = createScheduleParams(scheduleParameters)
        return contentApi
            .getSchedules(
                params.channels,
                params.date,
                params.hour,
                params.duration,
                true,
                params.limit,
                params.device,
                accountActions.accountModel.subscription,
                accountActions.accountModel.segmentationTags,
                ApiConstants.featuredFlags,
                sessionManager.languageCode
            )
            .singleOrError()
            .compose(AppTransformers.Singles.unWrapResponseWithErrorOnStream())
    }

    private fun createScheduleParams(scheduleParameters: ScheduleParameters): ScheduleParams =
        when (scheduleParameters.scheduleType) {
            // Live layouts start at the current UTC hour. For example, at 23:40 UTC the request
            // asks for today's UTC date and hour 23, so a 12-hour CH1 window runs into the next
            // UTC day.
            ScheduleType.CH1, ScheduleType.CH2, ScheduleType.CHD1, ScheduleType.EPG3 -> {
                // The clock is read once so the date and hour come from the same instant; two
                // reads could straddle midnight and pair the new hour with the old date.
                val currentTimeMillis = getCurrentTimeMillis()
                ScheduleParams(
                    CollectionFormats.CSVParams(scheduleParameters.channelIds),
                    LocalDate(currentTimeMillis, DateTimeZone.UTC),
                    DateTime(currentTimeMillis, DateTimeZone.UTC).hourOfDay,
                    scheduleParameters.durationHours,
                    scheduleParameters.limit
                )
            }
            // EPG1 takes local midnight of selectedDate and converts it to UTC, so the date and
            // hour sent can differ from the selected day. In a UTC+2 zone, midnight becomes 22:00
            // UTC on the previous date. A null selectedDate throws NullPointerException here.
            ScheduleType.EPG1 ->
                scheduleParameters.selectedDate!!
                    .toDateTimeAtStartOfDay()
                    .let { dateTime ->
                        ScheduleParams(
                            CollectionFormats.CSVParams(scheduleParameters.channelIds),
                            dateTime.withZone(DateTimeZone.UTC).toLocalDate(),
                            dateTime.withZone(DateTimeZone.UTC).hourOfDay,
                            scheduleParameters.durationHours,
                            scheduleParameters.limit
                        )
                    }
        }
}
