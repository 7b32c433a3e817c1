package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Abstraction for reporting warnings for source content.
 *
 * The reporter carries both the [SourceWarningCode] and a pre-formatted message.
 */
interface SourceWarningReporter {
    /**
     * Reports a warning with a pre-formatted message.
     *
     * @param code The [SourceWarningCode] to report
     * @param message The pre-formatted warning message
     */
    fun reportWarning(code: SourceWarningCode, message: String)
}
