/*
 * Routes offline error events to a content manager listener, converting them into the public error
 * event types.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineErrorEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.OfflineEmitter

/**
 * The DRM general and DRM unsupported codes become source errors with the matching
 * SourceErrorCode, keeping message and data. Any other code stays an OfflineErrorEvent.
 */
private fun OfflineEvent.Error.toErrorEvent(): ErrorEvent =
    when (code) {
        OfflineErrorCode.DrmGeneral -> SourceEvent.Error(
            SourceErrorCode.DrmGeneral,
            message, data
        )

        OfflineErrorCode.DrmUnsupported -> SourceEvent.Error(
            SourceErrorCode.DrmUnsupported,
            message, data
        )

        else -> OfflineErrorEvent(code, message, data)
    }

/**
 * The source config is captured, so every forwarded error names its content.
 */
internal fun OfflineEmitter.registerErrorListener(sourceConfig: SourceConfig, listener: OfflineContentManagerListener) {
    on(OfflineEvent.Error::class) { event ->
        listener.onError(sourceConfig, event.toErrorEvent())
    }
}
