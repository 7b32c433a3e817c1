package com.bitmovin.player.core.injection

import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig

/**
 * A media item builder for the source's stream: its URL, its MIME type and, for downloaded
 * content, the stream keys of the stored tracks (none when [streamKeys] is null).
 */
internal fun createMediaItemBuilder(
    sourceConfig: SourceConfig,
    streamKeys: List<StreamKey>?,
    @Suppress("UNUSED_PARAMETER") playerConfig: PlayerConfig,
): MediaItem.Builder = MediaItem.Builder()
    .setUri(sourceConfig.url)
    .setMimeType(sourceConfig.streamMimeType)
    .setStreamKeys(streamKeys ?: emptyList())
