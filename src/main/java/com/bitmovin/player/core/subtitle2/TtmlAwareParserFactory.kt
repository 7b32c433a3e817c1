/*
 * Parser factory that handles TTML itself and forwards every other MIME type to the wrapped
 * factory. For TTML it always reports support, requests merged cue replacement and creates a
 * TtmlRegionWorkaroundParser. The workaround flag is passed as a lambda, so it is not evaluated
 * here.
 */
package com.bitmovin.player.core.subtitle2

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.extractor.text.SubtitleParser
import com.bitmovin.player.core.ttml.TtmlRegionWorkaroundParser

internal class TtmlAwareParserFactory(
    private val subtitleParserFactory: SubtitleParser.Factory,
    private val shouldApplyTtmlRegionWorkaround: () -> Boolean,
) : SubtitleParser.Factory {

    override fun getCueReplacementBehavior(format: Format): Int {
        return when (format.sampleMimeType) {
            // New TTML cues merge with existing ones instead of using the wrapped factory's
            // behavior.
            MimeTypes.APPLICATION_TTML -> Format.CUE_REPLACEMENT_BEHAVIOR_MERGE
            else -> subtitleParserFactory.getCueReplacementBehavior(format)
        }
    }

    override fun create(format: Format): SubtitleParser {
        return when (format.sampleMimeType) {
            // The lambda is handed over uninvoked, so whether the workaround applies is decided by
            // the parser rather than fixed when this factory is built.
            MimeTypes.APPLICATION_TTML -> TtmlRegionWorkaroundParser(shouldApplyTtmlRegionWorkaround)
            else -> subtitleParserFactory.create(format)
        }
    }

    override fun supportsFormat(format: Format): Boolean {
        return when (format.sampleMimeType) {
            // TTML counts as supported regardless of the wrapped factory, which keeps
            // supportsFormat consistent with create.
            MimeTypes.APPLICATION_TTML -> true
            else -> subtitleParserFactory.supportsFormat(format)
        }
    }
}
