/*
 * Turns a cast session error code into a player warning. The public entry point forwards to a
 * private helper, which emits a RemotePlaybackFailed warning whose message carries the raw code
 * unchanged, so listeners get the number but no interpretation of it.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

internal object CastErrorReporter {

    /**
     * Emits a warning event for a cast session error code.
     */
    fun reportSessionError(eventEmitter: PlayerEventEmitter, errorCode: Int) {
        emitSessionErrorWarning(eventEmitter, errorCode)
    }

    @Suppress("detekt.MagicNumber")
    private fun emitSessionErrorWarning(eventEmitter: PlayerEventEmitter, errorCode: Int) {
        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.RemotePlaybackFailed,
                message = "The cast session ended with an error code: $errorCode " +
                    "See https://developers.google.com/android/reference/com/google/android/gms/cast/" +
                    "CastStatusCodes for details.",
            ),
        )
    }
}
