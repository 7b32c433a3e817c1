/*
 * Estimates network throughput from Media3 transfer callbacks and publishes it through the Media3
 * bandwidth meter interface. Overlapping transfers are timed as one sample window, counted by
 * streamCount, and each closed window feeds the weighted median. The estimate stays at the initial
 * value until enough time or enough bytes have been measured in total. All state changes and
 * estimate reads hold this object's lock.
 */
package com.bitmovin.player.core.network

import android.os.Handler
import android.os.SystemClock
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.SlidingPercentile
import javax.inject.Inject
import kotlin.math.sqrt
import androidx.media3.exoplayer.upstream.BandwidthMeter as ExoBandwidthMeter

/**
 * Given in bits per second, the unit that getBitrateEstimate reports.
 */
private const val DEFAULT_INITIAL_BANDWIDTH_ESTIMATE = 1_000_000L
private const val DEFAULT_WEIGHT_LIMIT = 2000
private const val ELAPSED_MILLIS_FOR_ESTIMATE = 2000
/**
 * 512 × 1024 = 524,288 bytes; reaching this or 2,000 ms of measured time in total lets the samples
 * set the estimate.
 */
private const val BYTES_TRANSFERRED_FOR_ESTIMATE = 512L * 1024

/**
 * The player's one bandwidth meter: measures the network transfers of all its data sources and
 * gives the median of the recent samples as the estimate, each sample weighted by the square root
 * of its bytes and at most [setBandwidthWeightLimit] weight kept. Before the first sample the
 * estimate is the one set with [setInitialBandwidthEstimate].
 */
internal class BandwidthMeter @Inject constructor() : ExoBandwidthMeter, TransferListener {
    private val eventDispatcher = ExoBandwidthMeter.EventListener.EventDispatcher()
    private var initialBandwidthEstimate = DEFAULT_INITIAL_BANDWIDTH_ESTIMATE
    private var weightLimit = DEFAULT_WEIGHT_LIMIT
    private var slidingPercentile = SlidingPercentile(weightLimit)
    private var hasSamples = false
    private var bitrateEstimate = initialBandwidthEstimate

    /**
     * Counts the measured transfers in flight; while it is above zero, the current window runs
     * from sampleStartTimeMs.
     */
    private var streamCount = 0
    private var sampleStartTimeMs = 0L
    private var sampleBytesTransferred = 0L
    /**
     * These totals serve only the minimum-measurement check, and setBandwidthWeightLimit leaves
     * them as they are, so after a limit change the next sample sets the estimate at once.
     */
    private var totalElapsedTimeMs = 0L
    private var totalBytesTransferred = 0L

    @Synchronized
    fun setInitialBandwidthEstimate(estimate: Long) {
        initialBandwidthEstimate = estimate
        // Once samples exist, the new value matters only after a weight limit change resets the
        // estimate.
        if (!hasSamples) bitrateEstimate = estimate
    }

    /** A changed limit starts the samples afresh. */
    @Synchronized
    fun setBandwidthWeightLimit(limit: Int) {
        if (limit == weightLimit) return
        weightLimit = limit
        slidingPercentile = SlidingPercentile(limit)
        hasSamples = false
        bitrateEstimate = initialBandwidthEstimate
    }

    @Synchronized
    override fun getBitrateEstimate(): Long = bitrateEstimate

    override fun getTransferListener(): TransferListener = this

    override fun addEventListener(eventHandler: Handler, eventListener: ExoBandwidthMeter.EventListener) {
        eventDispatcher.addListener(eventHandler, eventListener)
    }

    override fun removeEventListener(eventListener: ExoBandwidthMeter.EventListener) {
        eventDispatcher.removeListener(eventListener)
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    @Synchronized
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isMeasured(dataSpec, isNetwork)) return
        // Only the first of overlapping transfers opens the window; later ones join it.
        if (streamCount == 0) sampleStartTimeMs = SystemClock.elapsedRealtime()
        streamCount++
    }

    @Synchronized
    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        // Bytes that arrive with no window open are dropped.
        if (!isMeasured(dataSpec, isNetwork) || streamCount == 0) return
        sampleBytesTransferred += bytesTransferred
    }

    @Synchronized
    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isMeasured(dataSpec, isNetwork) || streamCount == 0) return
        val nowMs = SystemClock.elapsedRealtime()
        // For example, 500,000 bytes over 1,000 ms give 500,000 × 8000 / 1000 = 4,000,000 bits per
        // second, with a weight of √500,000 ≈ 707.
        val sampleElapsedTimeMs = (nowMs - sampleStartTimeMs).toInt()
        totalElapsedTimeMs += sampleElapsedTimeMs
        totalBytesTransferred += sampleBytesTransferred
        // A zero-length window adds no sample, and its bytes are dropped at the reset below but
        // still count in the totals.
        if (sampleElapsedTimeMs > 0) {
            val bitsPerSecond = sampleBytesTransferred * 8000f / sampleElapsedTimeMs
            slidingPercentile.addSample(sqrt(sampleBytesTransferred.toDouble()).toInt(), bitsPerSecond)
            // Short or small transfers alone say little about the bandwidth: they count once
            // enough time or bytes have been measured in all.
            if (totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE) {
                hasSamples = true
                bitrateEstimate = slidingPercentile.getPercentile(0.5f).toLong()
            }
            // Listeners hear every sample, with the initial estimate until the totals reach a
            // threshold.
            eventDispatcher.bandwidthSample(sampleElapsedTimeMs, sampleBytesTransferred, bitrateEstimate)
        }
        // When other transfers are still open, a new window starts now for them; the byte count is
        // reset either way.
        streamCount--
        if (streamCount > 0) sampleStartTimeMs = nowMs
        sampleBytesTransferred = 0
    }

    /**
     * Non-network transfers and those flagged FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED are never
     * measured.
     */
    private fun isMeasured(dataSpec: DataSpec, isNetwork: Boolean) =
        isNetwork && !dataSpec.isFlagSet(DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED)
}
