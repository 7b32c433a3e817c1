package com.bitmovin.player.api.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode

/**
 * An offline error handed to an [OfflineContentManagerListener].
 */
data class OfflineErrorEvent(
    override val code: OfflineErrorCode,
    override val message: String,
    override val data: Any? = null,
) : ErrorEvent
