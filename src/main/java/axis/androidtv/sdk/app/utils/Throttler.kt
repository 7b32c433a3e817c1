/*
 * Accepts an event only when at least intervalDuration milliseconds (200 by default) have passed
 * since the last accepted one. A rejected call does not move the stored time, so rapid calls
 * cannot keep extending the window.
 */
package axis.androidtv.sdk.app.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class Throttler(@Duration private val intervalDuration: Long = DURATION_MEDIUM) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Duration

    private var lastEvent: Long = 0

    fun isEventTooFrequent(): Boolean {
        return when {
            // Zero means nothing has been accepted yet, so the first call is always allowed and
            // starts the window.
            lastEvent == 0L -> {
                lastEvent = System.currentTimeMillis()
                false
            }
            // With 200 ms, calls 150 ms and 210 ms after the first accepted event return true and
            // then false.
            System.currentTimeMillis() - lastEvent < intervalDuration -> true
            else -> {
                lastEvent = System.currentTimeMillis()
                false
            }
        }
    }

    companion object {
        @Duration
        const val DURATION_SHORT = 120L
        @Duration
        const val DURATION_MEDIUM = 200L
        @Duration
        const val DURATION_LONG = 350L
    }
}
