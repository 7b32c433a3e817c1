/*
 * Holds fetched linear schedule lists in memory, keyed by schedule parameters, in an
 * ExpiringLruMap whose maximum age comes from the app config.
 */
package axis.android.sdk.client.ui.linear.schedule

import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.ui.linear.getCurrentTimeMillis
import axis.android.sdk.common.rx.toObservable
import axis.android.sdk.service.model.ItemScheduleList

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 *  Utility class to save schedule data to memory.
 *  Used for Linear TV
 */

@Singleton
class ScheduleInMemoryCache @Inject constructor(val configActions: ConfigActions) {

    /**
     * The map is created lazily, so the config is read on first use and a later config change does
     * not alter the age.
     */
    private val scheduleCache: ExpiringLruMap<ScheduleParameters, List<ItemScheduleList>> by lazy {
        ExpiringLruMap<ScheduleParameters, List<ItemScheduleList>>(TimeUnit.MINUTES.toMillis(determineScheduleMaxAge()))
    }

    private fun determineScheduleMaxAge(): Long {
        val configModelCacheValue = configActions.configModel?.appConfig?.linear?.scheduleCacheMaxAgeMinutes?.toLong()
        // A missing, zero or negative setting falls back to 15 minutes.
        return configModelCacheValue?.let { if (it > 0) it else DEFAULT_MAX_AGE_MINUTES }
                ?: DEFAULT_MAX_AGE_MINUTES
    }

    fun getScheduleList(scheduleParameters: ScheduleParameters): Observable<List<ItemScheduleList>> {
        // Deferred so that the cache lookup, and the expiry purge it triggers, happen at
        // subscription rather than when this method is called.
        return Observable.defer { scheduleCache[scheduleParameters].toObservable() }
    }

    fun getTimeToExpirationMillis(scheduleParameters: ScheduleParameters): Long? {
        return scheduleCache.getExpirationTime(scheduleParameters)?.let {
            // Adds 3 seconds of grace: with expiry at 10000 and now at 12000 this gives 1000, and
            // at 13000 or later it gives null.
            val differenceInMillis = it + EXPIRATION_TIME_OFFSET_MILLIS - getCurrentTimeMillis()
            return if (differenceInMillis > 0) differenceInMillis else null
        }
    }

    fun getCacheMaxAgeMillis() = scheduleCache.cacheMaxAgeMillis

    fun saveScheduleList(scheduleParameters: ScheduleParameters, list: List<ItemScheduleList>) {
        scheduleCache.put(scheduleParameters, list)
    }

    fun clearCache() = scheduleCache.clear()

    companion object {
        private const val DEFAULT_MAX_AGE_MINUTES = 15L
        private const val EXPIRATION_TIME_OFFSET_MILLIS = 1000 * 3L
    }
}
