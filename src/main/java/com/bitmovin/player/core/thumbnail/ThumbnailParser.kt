/*
 * Adapts a thumbnail data parser to media3's ParsingLoadable.Parser, so that a loaded thumbnail
 * track becomes a list of thumbnails. It defaults to a WebVTT-based parser.
 */
package com.bitmovin.player.core.thumbnail

import android.net.Uri

import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.text.webvtt.WebvttParser

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.subtitles.ThumbnailDataParser
import com.bitmovin.player.core.subtitles.WebvttThumbnailParser

import java.io.InputStream

internal class ThumbnailParser @JvmOverloads constructor(
    private val parser: ThumbnailDataParser = WebvttThumbnailParser(WebvttParser()),
) : ParsingLoadable.Parser<@JvmSuppressWildcards List<Thumbnail>> {
    /**
     * Reads the whole stream into memory before parsing, so memory use grows with the file size.
     */
    override fun parse(
        uri: Uri,
        inputStream: InputStream,
    ): List<Thumbnail> = parser.parseThumbnails(inputStream.readBytes(), uri.toString())
}
