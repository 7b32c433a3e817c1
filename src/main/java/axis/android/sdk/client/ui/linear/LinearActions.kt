/*
 * Exposes linear channel schedules and EPG channel lists as Rx streams with the shared schedulers
 * applied. Schedule data comes from ScheduleRepository, either once or repeated on a timer tied to
 * cache expiry. EPG variants pass the lists through Epg1ScheduleMapper to get one channel's
 * schedules for one day. Channel lists are read from a page entry after clearing that page's cache
 * and fetching it again.
 */
package axis.android.sdk.client.ui.linear

import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.page.PageActions
import axis.android.sdk.client.page.PageEntryUtils
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.client.page.PageRoute
import axis.android.sdk.client.ui.linear.schedule.ScheduleParameters
import axis.android.sdk.client.ui.linear.schedule.ScheduleRepository
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LinearActions @Inject constructor(
    private val configActions: ConfigActions,
    private val scheduleRepository: ScheduleRepository,
    private val pageActions: PageActions
) {

    /**
     * Each time the source completes, repeatWhen subscribes again after a delay. The delay is read
     * inside flatMap on every repeat, so it follows the current time to expiration, or the cache
     * max age when that time is null.
     */
    fun observeScheduleList(scheduleParameters: ScheduleParameters): Flowable<List<ItemScheduleList>> =
        scheduleRepository.getScheduleList(scheduleParameters)
            .repeatWhen {
                it.flatMap {
                    Flowable.just(it)
                        .delay(
                            scheduleRepository.getTimeToExpirationMillis(scheduleParameters)
                                ?: scheduleRepository.getCacheMaxAgeMillis(),
                            TimeUnit.MILLISECONDS
                        )
                }
            }
            .compose(RxUtils.Flowables.setSchedulers())

    /**
     * A single fetch without repetition.
     */
    fun getScheduleList(scheduleParameters: ScheduleParameters): Single<List<ItemScheduleList>> =
        scheduleRepository.getScheduleList(scheduleParameters)
            .compose(RxUtils.Singles.setSchedulers())

    fun observeEpg1ScheduleList(
        scheduleParameters: ScheduleParameters
    ): Observable<List<ItemScheduleSummary>> {
        return observeScheduleList(scheduleParameters).toObservable()
            .compose(Epg1ScheduleMapper(scheduleParameters))
            .compose(RxUtils.Observables.setSchedulers())
    }

    /**
     * A one-shot mapped fetch; delaySubscription holds the request back by PRELOAD_DELAY_SECONDS
     * after subscription, so nothing is fetched earlier.
     */
    fun preloadEpg1ScheduleList(scheduleParameters: ScheduleParameters): Observable<List<ItemScheduleSummary>> {
        return scheduleRepository.getScheduleList(scheduleParameters).toObservable()
            .compose(Epg1ScheduleMapper(scheduleParameters))
            .delaySubscription(PRELOAD_DELAY_SECONDS, TimeUnit.SECONDS)
            .compose(RxUtils.Observables.setSchedulers())
    }

    fun getEpgAvailableChannels(
        page: Page,
        pageRoute: PageRoute,
        entryTemplate: String
    ): Single<List<ItemSummary>> {
        // defer makes the cache clear and the fetch happen at subscription time, not when this
        // method is called.
        return Single.defer {
            pageActions.clearPageCacheByKey(page.key)

            // A null route path makes the supplier return null, which defer reports as an error;
            // that error and any fetch failure fall back to the given page through onErrorReturn.
            return@defer pageRoute.path?.let {
                pageActions.getPage(PageParams(it).apply {
                    listPageSize = getPageSize(page, entryTemplate)
                })
            }
        }.onErrorReturn { page }
            .map {
                // The first available entry matching the template supplies the items; a missing
                // entry or list gives an empty list.
                PageEntryUtils
                    .getFirstAvailablePageEntry(it, entryTemplate)?.list?.items
                    ?: emptyList()
            }
            .map { items -> items.filter { it.type == ItemSummary.TypeEnum.CHANNEL } }
            .compose(RxUtils.Singles.setSchedulers())
    }

    // get page size for 1 or more items that fits pages paging size
    private fun getPageSize(page: Page, entryTemplate: String): Int {
        // The result is total times size, so total 3 with size 20 gives 60. A missing entry, or a
        // product of zero or below, falls back to 100.
        return (PageEntryUtils.getFirstAvailablePageEntry(page, entryTemplate)?.let {
            val paging = it.list.paging
            paging.total * paging.size
        } ?: 100).takeIf { it > 0 } ?: 100
    }

    companion object {
        /**
         * Used only by preloadEpg1ScheduleList.
         */
        private const val PRELOAD_DELAY_SECONDS = 2L
    }
}
