/*
 * Dagger factory that wraps a media3 WebvttParser in a new WebvttThumbnailParser on each get()
 * call.
 */
package com.bitmovin.player.core.subtitles;

import androidx.media3.extractor.text.webvtt.WebvttParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleParserFactory implements Factory<WebvttThumbnailParser> {
    private final Provider<WebvttParser> parser;

    public SubtitleParserFactory(Provider<WebvttParser> parser) {
        this.parser = parser;
    }

    @Override
    public WebvttThumbnailParser get() {
        // Resolves the parser provider again on each call.
        return newInstance(parser.get());
    }

    public static SubtitleParserFactory create(Provider<WebvttParser> parser) {
        return new SubtitleParserFactory(parser);
    }

    public static WebvttThumbnailParser newInstance(WebvttParser parser) {
        return new WebvttThumbnailParser(parser);
    }
}
