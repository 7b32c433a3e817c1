/*
 * Fetches a WebVTT thumbnail playlist through the session store, parses the bytes, and returns
 * either one loaded track or an empty list. Every failure path emits a source warning and returns
 * an empty list. A load failure passes on the loader's own warning, and a parse failure is
 * classified by its cause.
 */
package com.bitmovin.player.core.subtitles

import androidx.media3.common.ParserException
import androidx.media3.extractor.text.SubtitleDecoderException
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.config.SessionStore
import com.bitmovin.player.core.config.ThumbnailLoaderResult
import com.bitmovin.player.core.config.ThumbnailPlaylist
import com.bitmovin.player.core.config.ThumbnailTrack
import com.bitmovin.player.core.deficiency.SourceReporter
import java.io.IOException
import javax.inject.Inject

internal class ThumbnailTrackLoader @Inject constructor(
    private val loader: SessionStore,
    private val webVttThumbnailParser: ThumbnailDataParser,
    private val deficiencyService: SourceReporter,
) {

    suspend fun loadThumbnails(thumbnailSource: ThumbnailPlaylist.WebVtt): List<ThumbnailTrack> {
        // The result is either Success carrying the raw bytes or Failure carrying a ready-made
        // warning.
        return when (val result = loader.load(thumbnailSource.url)) {
            is ThumbnailLoaderResult.Success -> {
                try {
                    listOf(
                        ThumbnailTrack.ThumbnailTrackLoaded(
                            webVttThumbnailParser.parseThumbnails(
                                result.data,
                                thumbnailSource.url,
                            ),
                        ),
                    )
                } catch (e: IOException) {
                    // Parser exceptions of these two types become a warning and an empty list, so
                    // the caller never sees them thrown.
                    reportError(e)
                    emptyList()
                } catch (e: IllegalArgumentException) {
                    reportError(e)
                    emptyList()
                }
            }
            is ThumbnailLoaderResult.Failure -> {
                deficiencyService.emitWarningEvent(result.warning)
                emptyList()
            }
        }
    }

    private fun reportError(e: Exception) {
        // The cause, not the exception itself, picks the warning. A SubtitleDecoderException or
        // ParserException cause gives UnsupportedCodecOrFormat with the cause's message. Any other
        // cause, or no cause, gives ThumbnailLoadingFailed.
        when (val cause = e.cause) {
            is SubtitleDecoderException, is ParserException -> {
                logger.warn("Could not parse thumbnail track", e)
                deficiencyService.emitWarningEvent(
                    SourceEvent.Warning(
                        SourceWarningCode.UnsupportedCodecOrFormat,
                        "Could not parse thumbnail track: ${cause.message}",
                    ),
                )
            }
            else -> {
                logger.warn("Could not load thumbnail track", e)
                deficiencyService.emitWarningEvent(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Could not load thumbnail track",
                    ),
                )
            }
        }
    }
}
