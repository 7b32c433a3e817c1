/*
 * Stores a download state per track. The concurrent map is keyed by the TrackKey that
 * StreamKeyMapper builds from a StreamKey's period, group and stream indices, so lookups depend
 * only on those three numbers.
 */
package com.bitmovin.player.core.offline

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe store that tracks download states per [StreamKey].
 * Absent entries are implicitly [OfflineOptionEntryState.NotDownloaded].
 */
internal open class OfflineOptionStateStore {
    private val stateMap = ConcurrentHashMap<TrackKey, OfflineOptionEntryState>()

    fun getState(key: StreamKey): OfflineOptionEntryState =
        stateMap[StreamKeyMapper.toKey(key)] ?: OfflineOptionEntryState.NotDownloaded

    fun setState(key: StreamKey, value: OfflineOptionEntryState) {
        // Removing the entry instead of storing NotDownloaded keeps only non-default states in the
        // map, so clear() resets every key.
        if (value == OfflineOptionEntryState.NotDownloaded) {
            stateMap.remove(StreamKeyMapper.toKey(key))
        } else {
            stateMap[StreamKeyMapper.toKey(key)] = value
        }
    }

    open fun clear() = stateMap.clear()
}
