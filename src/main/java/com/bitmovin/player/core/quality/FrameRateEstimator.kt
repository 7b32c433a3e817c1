package com.bitmovin.player.core.quality

import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.injection.AsyncDispatcher
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock

/**
 * Records timestamps for rendered video frames and provides means to calculate the current video
 * frame rate.
 *
 * To calculate the current video frame rate a history of recent timestamps are kept and used to take
 * an estimate based on the average time difference between the timestamps.
 *
 * @param exoPlayer [ExoPlayerWrapper]
 * @property timeProvider is used to get the timestamp for the events. The timestamp of an event is
 * based on the current time of the provider.
 */
internal class FrameRateEstimator @Inject constructor(
    private val exoPlayer: ExoPlayerWrapper,
    private val timeProvider: AsyncDispatcher
) : FrameRateProvider {

    companion object {
        /**
         * The timespan in milliseconds that is looked back into when estimating the current video
         * frame rate.
         */
        private const val MILLIS_LOOK_BACK = 1000
    }

    /**
     * Kept in ascending order because entries are appended with the current time, which lets both
     * pruning and selection stop at the first timestamp outside the window.
     */
    private val timestamps = mutableListOf<Long>()
    private val lock = ReentrantLock()

    init {
        // The same function reference is passed to removeListener in dispose, so removal depends
        // on the wrapper matching the two references as equal.
        exoPlayer.addRenderFrameCallback(::addTimestamp)
    }

    override fun dispose() {
        exoPlayer.removeRenderFrameCallback(::addTimestamp)
    }

    /**
     * Logs a timestamp. This timestamp is used to estimate the current frame rate together with
     * the previous time stamps.
     *
     * Timestamps that are older than [MILLIS_LOOK_BACK] are removed from the history.
     */
    private fun addTimestamp() = lock.withLock {
        val timestamp = timeProvider.currentTime
        // Pruning happens only when a new frame arrives, so old entries can linger while no frames
        // are rendered; the read path filters by time again for that reason.
        timestamps.removeWhile { it < timestamp - MILLIS_LOOK_BACK }
        timestamps.add(timestamp)
    }

    /**
     * Calculates the current video frame rate, as best as it can be be determined with the data in
     * [timestamps].
     *
     * The calculation is based on times from timestamps that are no older than
     * [MILLIS_LOOK_BACK]. To get an estimate the average time difference between consecutive
     * timestamps is calculated and used to determine the current frame rate. If there are less
     * than 2 timestamps the size will be used (i.e. 0 or 1).
     *
     * @return frame rate or if not enough data available an estimate.
     */
    override fun getCurrentVideoFrameRate(): Float {
        val timestamp = timeProvider.currentTime - MILLIS_LOOK_BACK
        val selectedTimestamps = lock.withLock {
            timestamps.takeLastWhile { it >= timestamp }
        }
        // With 0 or 1 timestamps there are no intervals to average, so the count itself is
        // returned as the estimate.
        if (selectedTimestamps.size < 2)
            return selectedTimestamps.size.toFloat()
        // Average interval is in milliseconds, so frames per second is 1000 divided by it.
        // Example: timestamps 0, 40, 80 give an average of 40 ms and 25 fps.
        return 1 / selectedTimestamps.averageInterval() * 1000
    }
}
