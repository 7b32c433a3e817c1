/*
 * Thumbnail source: either image media playlists with a base URI, or one WebVTT URL.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.core.dash.MediaPlaylist

internal sealed class ThumbnailPlaylist {

    data class ImageMediaPlaylist(val baseUri: String, val playlists: List<MediaPlaylist>) : ThumbnailPlaylist()

    data class WebVtt(val url: String) : ThumbnailPlaylist()
}
