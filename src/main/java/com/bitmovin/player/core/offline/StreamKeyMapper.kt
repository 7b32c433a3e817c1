package com.bitmovin.player.core.offline

import androidx.media3.common.StreamKey

/**
 * Maps [StreamKey] to its value-type equivalent for use as map keys.
 */
internal object StreamKeyMapper {
    /**
     * StreamKey fields are copied into a TrackKey so that equality depends only on period, group
     * and stream index.
     */
    fun toKey(key: StreamKey): TrackKey = buildKey(key)

    private fun buildKey(streamKey: StreamKey): TrackKey =
        TrackKey(
            periodIndex = streamKey.periodIndex,
            groupIndex = streamKey.groupIndex,
            trackIndex = streamKey.streamIndex,
        )
}
