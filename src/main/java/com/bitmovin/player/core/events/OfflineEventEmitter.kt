/*
 * Offline event emitter whose public emit forwards to the inherited emit2, with the main handler
 * passed to BaseEventEmitter.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import com.bitmovin.player.api.event.OfflineEvent
import javax.inject.Inject

internal open class OfflineEventEmitter @Inject constructor(
    mainHandler: Handler,
) : BaseEventEmitter<OfflineEvent, PrivateEvent>(mainHandler), OfflineEmitter {
    override fun <E : OfflineEvent> emit(event: E) {
        emit2(event)
    }
}
