/*
 * Maps a source type to its streaming MIME type. Also builds a media3 MediaItem from the source
 * config, optional stream keys and player config through createMediaItemBuilder.
 */
package com.bitmovin.player.core.injection

import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

/**
 * This when is an exhaustive expression, so a new SourceType needs a branch here. Progressive
 * sources always report MP4, whatever the URL.
 */
internal val SourceConfig.streamMimeType: String
    get() = when (type) {
        SourceType.Dash -> MimeType.Dash()
        SourceType.Hls -> MimeType.Hls()
        SourceType.Smooth -> MimeType.SmoothStreaming()
        SourceType.Progressive -> MimeType.ContainerFormat.Mp4()
    }

internal fun buildMediaItem(
    sourceConfig: SourceConfig,
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig,
): MediaItem {
    return createMediaItemBuilder(sourceConfig, streamKeys, playerConfig).build()
}
