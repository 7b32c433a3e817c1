/*
 * Declares the lifecycle of one offline content item: processing options, suspending and resuming,
 * deleting everything, and reporting used storage and the offline source configuration.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions

internal interface OfflineContentHandle {
    fun process(options: OfflineContentOptions)
    fun release()
    fun suspend()
    fun resume()
    fun deleteAll()
    fun getUsedStorage(): Long
    fun getOfflineSourceConfig(): OfflineSourceConfig?
    fun getOptions()
}
