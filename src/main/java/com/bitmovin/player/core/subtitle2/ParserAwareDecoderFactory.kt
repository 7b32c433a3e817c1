/*
 * Prefers parser-based subtitle decoding. Any format the parser factory supports is decoded by a
 * DelegatingSubtitleDecoder wrapping a freshly created parser, and all other formats go to the
 * base decoder factory. Supported formats are the union of both factories.
 */
package com.bitmovin.player.core.subtitle2

import androidx.media3.common.Format
import androidx.media3.exoplayer.text.DelegatingSubtitleDecoder
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.extractor.text.SubtitleDecoder
import androidx.media3.extractor.text.SubtitleParser

internal class ParserAwareDecoderFactory(
    private val baseSubtitleDecoderFactory: SubtitleDecoderFactory,
    private val subtitleParserFactory: SubtitleParser.Factory,
) : SubtitleDecoderFactory {

    override fun supportsFormat(format: Format): Boolean {
        return subtitleParserFactory.supportsFormat(format) || baseSubtitleDecoderFactory.supportsFormat(format)
    }

    override fun createDecoder(format: Format): SubtitleDecoder {
        // The parser factory is checked first, so it wins for formats both factories support.
        if (subtitleParserFactory.supportsFormat(format)) {
            val parser = subtitleParserFactory.create(format)
            // The decoder is named after the parser class's simple name with "Decoder" appended.
            return DelegatingSubtitleDecoder(parser::class.java.simpleName + "Decoder", parser)
        } else {
            return baseSubtitleDecoderFactory.createDecoder(format)
        }
    }
}
