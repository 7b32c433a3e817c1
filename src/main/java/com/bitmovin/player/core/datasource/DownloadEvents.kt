/*
 * Produces a DownloadListener factory whose listener turns every finished network response into a
 * SourceEvent.DownloadFinished on the given emitter.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.injection.TimeUnits
import com.bitmovin.player.core.network.DownloadListener

internal fun createDownloadListener(eventEmitter: SourceEmitter): DownloadListener.Factory {
    return DownloadListener.Factory { _, response ->
        val responseType = response.type
        val requestUrl = response.url
        // The redirect URL is reported only when it differs from the request URL, otherwise null.
        // The duration is converted from milliseconds to seconds.
        val responseUrl = response.redirectUrl.takeUnless { it == requestUrl }

        eventEmitter.emit(
            SourceEvent.DownloadFinished(
                responseType,
                requestUrl,
                responseUrl,
                TimeUnits.millisToSeconds(response.durationMs),
                response.statusCode,
                response.sizeBytes,
                response.isFromCache,
            ),
        )
    }
}
