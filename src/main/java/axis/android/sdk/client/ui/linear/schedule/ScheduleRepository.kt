/*
 * Serves schedule lists from ScheduleInMemoryCache and falls back to ScheduleRemoteDataSource when
 * the cache has nothing. Each fetched result is stored under the same ScheduleParameters, and
 * expiration queries are delegated to the cache.
 */
package axis.android.sdk.client.ui.linear.schedule

import axis.android.sdk.service.model.ItemScheduleList

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleRepository @Inject constructor(
    private val scheduleInMemoryCache: ScheduleInMemoryCache,
    private val scheduleRemoteDataSource: ScheduleRemoteDataSource
) {

    /**
     * getSchedules, and with it the request time, is evaluated when this method runs, but the
     * request is subscribed only if the cache completes empty. singleOrError fails if the cache
     * emits more than one list.
     */
    fun getScheduleList(scheduleParameters: ScheduleParameters): Single<List<ItemScheduleList>> =
        scheduleInMemoryCache.getScheduleList(scheduleParameters)
            .switchIfEmpty(
                scheduleRemoteDataSource
                    .getSchedules(scheduleParameters)
                    .toObservable()
                    .doOnNext { schedules ->
                        scheduleInMemoryCache.saveScheduleList(scheduleParameters, schedules)
                    }
            )
            .singleOrError()

    fun getTimeToExpirationMillis(scheduleParameters: ScheduleParameters): Long? =
        scheduleInMemoryCache.getTimeToExpirationMillis(scheduleParameters)

    fun getCacheMaxAgeMillis(): Long = scheduleInMemoryCache.getCacheMaxAgeMillis()
}
