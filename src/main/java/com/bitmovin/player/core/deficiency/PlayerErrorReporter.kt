package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent

/**
 * Provides specialized methods for reporting errors using [PlayerErrorCode].
 */
interface PlayerErrorReporter {

    /**
     * Reports an error with a player error code and optional format arguments.
     *
     * The message is built from the resource based on the error code, with format arguments
     * substituted into {{0}}, {{1}}, etc. placeholders.
     *
     * @param errorCode Player error code
     * @param data Optional data to be passed with the error event.
     * @param replacements Optional arguments to replace placeholders in the message. For example,
     *        if the message is "Failed to fetch {{0}}", and replacement is "manifest",
     *        the message will be "Failed to fetch manifest"
     */
    fun reportError(errorCode: PlayerErrorCode, data: Any?, vararg replacements: String)


    /**
     * Emits an already constructed [PlayerEvent.Error] event.
     *
     * Use this when you need to forward an existing error event
     *
     * @param errorEvent The player error event to forward
     */
    fun emitErrorEvent(errorEvent: PlayerEvent.Error)
}
