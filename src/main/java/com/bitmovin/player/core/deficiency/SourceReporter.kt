package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent

/**
 * Provides specialized methods for reporting errors and warnings using [SourceErrorCode]
 * and [SourceWarningCode].
 */
interface SourceReporter {

    /**
     * Reports an error with a source error code and optional format arguments.
     *
     * The message is built from resources based on the error code, with format arguments
     * substituted into {{0}}, {{1}}, etc. placeholders.
     *
     * @param errorCode Source error code
     * @param data Optional data to be passed with the error event.
     * @param replacements Optional arguments to replace placeholders in the message. For example,
     * if the message is "Failed to fetch {{0}}", and replacement is "manifest",
     * the message will be "Failed to fetch manifest"
     */
    fun reportError(errorCode: SourceErrorCode, data: Any?, vararg replacements: String)

    /**
     * Reports a warning with a source warning code and optional format arguments.
     *
     * The message is built from resources based on the warning code, with format arguments
     * substituted into {{0}}, {{1}}, etc. placeholders.
     *
     * @param warningCode Source warning code
     * @param replacements Optional arguments to replace placeholders in the message.
     */
    fun reportWarning(warningCode: SourceWarningCode, vararg replacements: String)

    /**
     * Emits an already constructed [SourceEvent.Warning] event.
     *
     * Use this when you need to forward an existing warning event
     *
     * @param warningEvent The source warning event to forward
     */
    fun emitWarningEvent(warningEvent: SourceEvent.Warning)

}
