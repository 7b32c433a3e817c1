/*
 * Wraps a data source to time each span from open to close, count the bytes read and report one
 * Metric per span, including spans whose open fails. Values from open stay in fields until close
 * reports them, and report clears dataSpec, so each span is reported only once.
 */
package com.bitmovin.player.core.network

import android.net.Uri
import android.os.SystemClock
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.api.network.HttpRequestType

/**
 * Reads through [upstream] and tells [metricCallback] about each finished download of type
 * [httpRequestType]: on close with the bytes read, or when opening fails with the failed status
 * (0 when no HTTP status came back).
 */
internal class MetricsDataSource(
    private val httpRequestType: HttpRequestType,
    private val upstream: DataSource,
    private val metricCallback: MetricCallback,
) : DataSource {
    /** Told about every finished download. */
    fun interface MetricCallback {
        fun onDownloadFinished(dataSpec: DataSpec, metric: Metric)
    }

    /**
     * One finished download: [redirectUrl] is the URL finally loaded (the request URL when not
     * redirected).
     */
    class Metric(
        val type: HttpRequestType,
        val url: String,
        val redirectUrl: String?,
        val durationMs: Long,
        val statusCode: Int,
        val sizeBytes: Long,
        val isFromCache: Boolean,
    )

    /**
     * Non-null only between a successful open and its report; close reports only while it is set.
     */
    private var dataSpec: DataSpec? = null
    private var startTimeMs = 0L
    private var redirectUrl: String? = null
    private var statusCode = 0
    private var bytesRead = 0L

    override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        startTimeMs = SystemClock.elapsedRealtime()
        bytesRead = 0
        val length = try {
            upstream.open(dataSpec)
        } catch (e: HttpDataSource.InvalidResponseCodeException) {
            report(dataSpec, e.responseCode, dataSpec.uri.toString())
            throw e
        } catch (e: Exception) {
            // Any other failure reports status 0 and no redirect URL; in both cases report clears
            // dataSpec, so a later close reports nothing.
            report(dataSpec, 0, null)
            throw e
        }
        // These are captured now for the report at close; an upstream that is not HTTP leaves
        // statusCode at 0.
        redirectUrl = upstream.uri?.toString()
        statusCode = (upstream as? HttpDataSource)?.responseCode ?: 0
        return length
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val read = upstream.read(buffer, offset, length)
        // End of input (-1) and zero-length reads leave the count unchanged.
        if (read > 0) bytesRead += read
        return read
    }

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    override fun close() {
        try {
            upstream.close()
        } finally {
            // The report runs in finally, so it still fires when the upstream's close throws, and
            // the exception still propagates.
            dataSpec?.let { report(it, statusCode, redirectUrl) }
            dataSpec = null
        }
    }

    private fun report(dataSpec: DataSpec, statusCode: Int, redirectUrl: String?) {
        // Cleared first, so that a repeated close or a report from a failed open cannot report the
        // same span twice.
        this.dataSpec = null
        metricCallback.onDownloadFinished(
            dataSpec,
            Metric(
                type = httpRequestType,
                url = dataSpec.uri.toString(),
                redirectUrl = redirectUrl,
                durationMs = SystemClock.elapsedRealtime() - startTimeMs,
                statusCode = statusCode,
                sizeBytes = bytesRead,
                // Cache hits are served by the cache layer above; what comes here is loaded anew.
                isFromCache = false,
            ),
        )
    }
}
