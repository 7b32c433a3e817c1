package com.bitmovin.player.core.subtitles;

import com.bitmovin.player.core.config.SessionStore;
import com.bitmovin.player.core.deficiency.SourceReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ThumbnailTrackLoader per get() from the session store, a thumbnail data parser and a
 * source reporter.
 */
public final class SubtitleSourceFactory implements Factory<ThumbnailTrackLoader> {
    private final Provider<SessionStore> sessionStore;
    private final Provider<ThumbnailDataParser> parserFactory;
    private final Provider<SourceReporter> playerSettings;

    public SubtitleSourceFactory(Provider<SessionStore> sessionStore, Provider<ThumbnailDataParser> parserFactory, Provider<SourceReporter> playerSettings) {
        this.sessionStore = sessionStore;
        this.parserFactory = parserFactory;
        this.playerSettings = playerSettings;
    }

    @Override
    public ThumbnailTrackLoader get() {
        return newInstance(sessionStore.get(), parserFactory.get(), playerSettings.get());
    }

    public static SubtitleSourceFactory create(Provider<SessionStore> sessionStore, Provider<ThumbnailDataParser> parserFactory, Provider<SourceReporter> playerSettings) {
        return new SubtitleSourceFactory(sessionStore, parserFactory, playerSettings);
    }

    /**
     * Parameter order here fixes the order used by get(); keep both aligned with the
     * ThumbnailTrackLoader constructor.
     */
    public static ThumbnailTrackLoader newInstance(SessionStore sessionStore, ThumbnailDataParser thumbnailDataParser, SourceReporter sourceReporter) {
        return new ThumbnailTrackLoader(sessionStore, thumbnailDataParser, sourceReporter);
    }
}
