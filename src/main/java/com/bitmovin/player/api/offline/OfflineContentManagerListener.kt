package com.bitmovin.player.api.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.source.SourceConfig

/**
 * Receives what happens to the offline content of one source.
 */
interface OfflineContentManagerListener {
    /** An offline operation for [sourceConfig] failed; [event] carries the code, message and data. */
    fun onError(sourceConfig: SourceConfig, event: ErrorEvent)
}
