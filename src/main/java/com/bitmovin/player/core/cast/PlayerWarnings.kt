/*
 * Turns a message into a PlayerEvent.Warning with the FeatureContextuallyUnsupported code and
 * emits it through the given emitter, one warning per call. The public function only forwards to a
 * private helper that builds the event.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

/**
 * Sends a [PlayerWarningCode.FeatureContextuallyUnsupported] warning to the public event system.
 */
internal fun emitWarning(
    eventEmitter: PlayerEventEmitter,
    message: String,
) {
    emitWarningInternal(
        eventEmitter,
        message,
    )
}

private fun emitWarningInternal(
    eventEmitter: PlayerEventEmitter,
    message: String,
) {
    eventEmitter.emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.FeatureContextuallyUnsupported,
            message = message,
        ),
    )
}
