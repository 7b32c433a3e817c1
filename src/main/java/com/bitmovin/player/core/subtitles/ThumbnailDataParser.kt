/*
 * Contract for turning downloaded thumbnail track bytes, with their source URI, into Thumbnail
 * objects.
 */
package com.bitmovin.player.core.subtitles

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import java.io.IOException

internal interface ThumbnailDataParser {
    @Throws(IOException::class)
    fun parseThumbnails(byteArray: ByteArray, uri: String): List<Thumbnail>
}
