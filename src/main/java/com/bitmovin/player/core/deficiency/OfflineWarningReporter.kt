package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.OfflineWarningCode

/**
 * Abstraction for reporting warnings for offline content.
 *
 * The reporter carries both the [OfflineWarningCode] and a pre-formatted message.
 */
interface OfflineWarningReporter {
    /**
     * Reports a warning with a pre-formatted message.
     *
     * @param code The [OfflineWarningCode] to report
     * @param message The pre-formatted warning message
     */
    fun reportWarning(code: OfflineWarningCode, message: String)
}
