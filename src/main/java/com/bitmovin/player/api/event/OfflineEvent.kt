package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode

/**
 * Events of the offline (download) feature.
 */
abstract class OfflineEvent : Event() {
    /** A download or offline licence operation failed. */
    data class Error(
        override val code: OfflineErrorCode,
        override val message: String,
        override val data: Any? = null,
    ) : OfflineEvent(), ErrorEvent
}
