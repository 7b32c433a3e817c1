package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Maps [SourceWarningCode] to [OfflineWarningCode]; every source warning maps to
 * [OfflineWarningCode.General].
 */
internal fun SourceWarningCode.toOfflineWarningCode(): OfflineWarningCode {
    // The receiver is ignored, so the specific source warning is lost and every value maps to
    // General.
    return OfflineWarningCode.General
}
