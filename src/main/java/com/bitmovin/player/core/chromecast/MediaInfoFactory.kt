/*
 * Turns a source configuration into the cast receiver's media description. It uses the source URL,
 * a MIME type picked from the source's streaming format by the contentType extension below, a
 * buffered stream type, and movie metadata that carries the title.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata

/**
 * Builds the receiver's description of one source: its URL, the MIME type of its streaming format
 * and its title.
 */
internal class MediaInfoFactory(
    private val sourceConfig: SourceConfig,
    private val remoteControlConfig: RemoteControlConfig,
) {
    fun create(): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        // A source without a title gets metadata with no title key, rather than an empty title.
        sourceConfig.title?.let { metadata.putString(MediaMetadata.KEY_TITLE, it) }
        return MediaInfo.Builder(sourceConfig.url)
            .setContentType(sourceConfig.type.contentType)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .build()
    }
}

private val SourceType.contentType: String
    get() = when (this) {
        SourceType.Dash -> "application/dash+xml"
        SourceType.Hls -> "application/x-mpegurl"
        SourceType.Smooth -> "application/vnd.ms-sstr+xml"
        SourceType.Progressive -> "video/mp4"
    }
