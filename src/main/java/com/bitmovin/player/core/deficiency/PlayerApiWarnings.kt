/*
 * Emits IncorrectApiUsage warnings directly through the player event emitter, with fixed English
 * messages built inline instead of through the resource lookup.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

/**
 * For apiName "pause" the message reads "There is no active playback session, therefore pause has
 * no effect."
 */
internal fun PlayerEventEmitter.emitPlayerApiWarning(apiName: String) {
    emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.IncorrectApiUsage,
            message = "There is no active playback session, therefore %s has no effect.".format(apiName),
        ),
    )
}

internal fun PlayerEventEmitter.emitSeekWarning() {
    emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.IncorrectApiUsage,
            message = "Seeking is only allowed in VoD sources.",
        ),
    )
}
