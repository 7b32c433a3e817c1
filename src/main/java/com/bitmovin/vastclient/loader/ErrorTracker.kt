/*
 * Reports a VAST error to every base URL and then to each extra URL, one tracker call per URL, in
 * order and without removing duplicates.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.trackError

internal class ErrorTracker(
    private val vastTracker: VastTracker,
    private val baseErrorUrls: List<String>,
) {
    suspend fun trackError(
        error: VastError,
        additionalErrorUrls: List<String>,
    ) {
        (baseErrorUrls + additionalErrorUrls).forEach {
            vastTracker.trackError(it, error)
        }
    }
}
