package com.bitmovin.player.core.subtitles

import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleDecoderException
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.tracks2.buildList
import java.io.IOException
import javax.inject.Inject

/**
 * Parses thumbnails defined in a WebVTT file into a list of [Thumbnail]s.
 *
 * The thumbnail URL is encoded in the cue text using the following format: `<url>` or
 * `<url>#xywh=x,y,w,h` where `x`, `y`, `w` and `h` are the coordinates and dimensions of the
 * thumbnail in the image resource referenced by the `<url>`.
 */
internal class WebvttThumbnailParser @Inject constructor(
    private val webVttDecoder: WebvttParser,
) : ThumbnailDataParser {
    @Throws(IOException::class)
    override fun parseThumbnails(byteArray: ByteArray, uri: String): List<Thumbnail> {
        return try {
            // All cues are collected first, then converted. Cues whose first cue has no usable
            // text are dropped.
            buildList<CuesWithTiming> {
                webVttDecoder.parse(byteArray, SubtitleParser.OutputOptions.allCues(), this)
            }
                .mapNotNull { it.toThumbnail(uri) }
        } catch (e: SubtitleDecoderException) {
            // The decoder error becomes the cause, which the loader inspects to choose the warning
            // code.
            throw IOException(e)
        }
    }
}
