/*
 * Helpers that let any PlayerEventEmitter emit a player warning event, each with a fixed warning
 * code, so that callers supply only the message text.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent

internal fun PlayerEventEmitter.warnIncorrectApiUsage(message: String) {
    emit(
        event = PlayerEvent.Warning(
            code = PlayerWarningCode.IncorrectApiUsage,
            message = message,
        ),
    )
}

internal fun PlayerEventEmitter.warnFeatureUnsupported(message: String) {
    emit(
        event = PlayerEvent.Warning(
            code = PlayerWarningCode.FeatureContextuallyUnsupported,
            message = message,
        ),
    )
}
