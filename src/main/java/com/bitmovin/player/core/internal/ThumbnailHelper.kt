package com.bitmovin.player.core.internal

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail

/**
 * Thumbnail helpers for the Java download code.
 */
internal object ThumbnailHelper {
    /**
     * The same thumbnail (times, tile position and size, text) pointing at [uri] instead.
     */
    @JvmStatic
    fun generateThumbnailWithNewUri(thumbnail: Thumbnail, uri: Uri): Thumbnail = thumbnail.copy(uri = uri)
}
