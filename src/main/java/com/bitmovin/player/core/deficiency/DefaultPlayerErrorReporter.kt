package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter
import javax.inject.Inject

/**
 * Default implementation of [PlayerErrorReporter] that resolves error messages from resources
 * and emits them as [PlayerEvent.Error] events.
 *
 * @param context The context used to resolve string resources for error messages.
 * @param eventEmitter The emitter used to forward error events to listeners.
 */
internal class DefaultPlayerErrorReporter @Inject constructor(
    private val context: Context,
    private val eventEmitter: PlayerEventEmitter,
) : PlayerErrorReporter {

    override fun reportError(errorCode: PlayerErrorCode, data: Any?, vararg replacements: String) {
        // The message is resolved from resources before the event is built, so listeners always
        // receive the final text and never a template.
        val message = buildMessage(context, errorCode, *replacements)
        // Routed through emitErrorEvent so that built and forwarded errors reach listeners through
        // the same path.
        emitErrorEvent(PlayerEvent.Error(code = errorCode, message = message, data = data))
    }

    override fun emitErrorEvent(errorEvent: PlayerEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    private fun buildMessage(
        context: Context,
        deficiencyCode: DeficiencyCode,
        vararg replacements: String,
    ): String = DeficiencyMessageBuilder.buildMessage(context, deficiencyCode, *replacements)
}
