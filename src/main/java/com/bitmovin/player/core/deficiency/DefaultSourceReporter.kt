package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.events.SourceEmitter
import javax.inject.Inject

/**
 * Default implementation of [SourceReporter] that resolves error and warning messages from resources
 * and forwards them to the [SourceEmitter].
 *
 * @param context The context used to resolve string resources for diagnostics messages.
 * @param eventEmitter The emitter used to forward source diagnostics to listeners.
 */
internal class DefaultSourceReporter @Inject constructor(
    private val context: Context,
    private val eventEmitter: SourceEmitter,
) : SourceReporter {

    override fun reportError(errorCode: SourceErrorCode, data: Any?, vararg replacements: String) {
        // Replacements are applied in order, so the first value fills {{0}}, the second {{1}}, and
        // so on.
        val message = buildMessage(context, errorCode, *replacements)
        emitErrorEvent(SourceEvent.Error(code = errorCode, message = message, data = data))
    }

    /**
     * Not declared in SourceReporter, so it can only be called on this concrete type.
     */
    fun emitErrorEvent(errorEvent: SourceEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    override fun reportWarning(warningCode: SourceWarningCode, vararg replacements: String) {
        // Warnings carry no data payload, unlike errors, so only the code and message go into the
        // event.
        val message = buildMessage(context, warningCode, *replacements)
        emitWarningEvent(SourceEvent.Warning(code = warningCode, message = message))
    }

    override fun emitWarningEvent(warningEvent: SourceEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }

    private fun buildMessage(
        context: Context,
        deficiencyCode: DeficiencyCode,
        vararg replacements: String,
    ): String = DeficiencyMessageBuilder.buildMessage(context, deficiencyCode, *replacements)
}
