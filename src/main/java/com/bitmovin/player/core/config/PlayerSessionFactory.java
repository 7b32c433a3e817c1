/*
 * Assembles a PlayerSession from a String value and fourteen services: scope, source store, source
 * emitter, source provider, player config, ExoPlayerWrapper, display size, source reporter,
 * thumbnail store, subtitle and DASH sources, the DASH thumbnail provider, an attribute parser and
 * a base URL selector. Each get() resolves all fifteen providers once, in newInstance parameter
 * order, and builds a new session from them. create() wraps the providers without resolving them,
 * and newInstance() builds a session from ready values.
 */
package com.bitmovin.player.core.config;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.adsource.DashThumbnailProvider;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.dash.DashSource;
import com.bitmovin.player.core.dash3.BaseUrlSelector;
import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.injection.AttributeParser;
import com.bitmovin.player.core.injection.DisplaySizeSource;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.subtitle.SubtitleSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerSessionFactory implements Factory<PlayerSession> {
    private final Provider<DashThumbnailProvider> dashThumbnailProvider;
    private final Provider<DashSource> dashSource;
    private final Provider<DisplaySizeSource> displaySizeSource;
    private final Provider<AttributeParser> attributeParser;
    private final Provider<SourceStore2> eventSource;
    private final Provider<ExoPlayerWrapper> exoPlayerWrapper;
    private final Provider<PlayerConfig> config;
    /**
     * The String provider is the only input that is not a service object; its value is passed as
     * the first PlayerSession argument.
     */
    private final Provider<String> url;
    private final Provider<SourceProvider> sourceProvider;
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<SourceEmitter> sourceEmitter;
    private final Provider<SubtitleSource> subtitleSource;
    private final Provider<SourceReporter> sourceReporter;
    private final Provider<ThumbnailStore> thumbnailStore;
    private final Provider<BaseUrlSelector> baseUrlSelector;

    /**
     * The fields are assigned in a different order from the arguments, so the mapping matters:
     * provider becomes url, provider2 scopeProvider, provider3 eventSource (the SourceStore2
     * provider), provider4 sourceEmitter, and so on through provider15 baseUrlSelector. Every
     * argument has a distinct type, so moving the String provider to another position does not
     * compile.
     */
    public PlayerSessionFactory(Provider<String> provider, Provider<ScopeProvider> provider2, Provider<SourceStore2> provider3, Provider<SourceEmitter> provider4, Provider<SourceProvider> provider5, Provider<PlayerConfig> provider6, Provider<ExoPlayerWrapper> provider7, Provider<DisplaySizeSource> provider8, Provider<SourceReporter> provider9, Provider<ThumbnailStore> provider10, Provider<SubtitleSource> provider11, Provider<DashSource> provider12, Provider<DashThumbnailProvider> provider13, Provider<AttributeParser> provider14, Provider<BaseUrlSelector> provider15) {
        this.scopeProvider = provider2;
        this.eventSource = provider3;
        this.url = provider;
        this.sourceEmitter = provider4;
        this.sourceProvider = provider5;
        this.config = provider6;
        this.exoPlayerWrapper = provider7;
        this.displaySizeSource = provider8;
        this.sourceReporter = provider9;
        this.thumbnailStore = provider10;
        this.subtitleSource = provider11;
        this.dashSource = provider12;
        this.dashThumbnailProvider = provider13;
        this.attributeParser = provider14;
        this.baseUrlSelector = provider15;
    }

    @Override // javax.inject.Provider
    public PlayerSession get() {
        // Providers are called from url through baseUrlSelector; if one throws, the later
        // providers are not asked and no PlayerSession is created.
        return newInstance(this.url.get(), this.scopeProvider.get(), this.eventSource.get(), this.sourceEmitter.get(), this.sourceProvider.get(), this.config.get(), this.exoPlayerWrapper.get(), this.displaySizeSource.get(), this.sourceReporter.get(), this.thumbnailStore.get(), this.subtitleSource.get(), this.dashSource.get(), this.dashThumbnailProvider.get(), this.attributeParser.get(), this.baseUrlSelector.get());
    }

    /**
     * Takes the fifteen providers in constructor order and only stores them; resolution waits
     * until get().
     */
    public static PlayerSessionFactory create(Provider<String> provider, Provider<ScopeProvider> provider2, Provider<SourceStore2> provider3, Provider<SourceEmitter> provider4, Provider<SourceProvider> provider5, Provider<PlayerConfig> provider6, Provider<ExoPlayerWrapper> provider7, Provider<DisplaySizeSource> provider8, Provider<SourceReporter> provider9, Provider<ThumbnailStore> provider10, Provider<SubtitleSource> provider11, Provider<DashSource> provider12, Provider<DashThumbnailProvider> provider13, Provider<AttributeParser> provider14, Provider<BaseUrlSelector> provider15) {
        return new PlayerSessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15);
    }

    /**
     * The value order here (url, scope, store, emitter, …, baseUrlSelector) is exactly the
     * PlayerSession constructor order, so callers can build a session without any providers.
     */
    public static PlayerSession newInstance(String str, ScopeProvider scopeProvider, SourceStore2 sourceStore2, SourceEmitter sourceEmitter, SourceProvider sourceProvider, PlayerConfig playerConfig, ExoPlayerWrapper exoPlayerWrapper, DisplaySizeSource displaySizeSource, SourceReporter sourceReporter, ThumbnailStore thumbnailStore, SubtitleSource subtitleSource, DashSource dashSource, DashThumbnailProvider dashThumbnailProvider, AttributeParser attributeParser, BaseUrlSelector baseUrlSelector) {
        return new PlayerSession(str, scopeProvider, sourceStore2, sourceEmitter, sourceProvider, playerConfig, exoPlayerWrapper, displaySizeSource, sourceReporter, thumbnailStore, subtitleSource, dashSource, dashThumbnailProvider, attributeParser, baseUrlSelector);
    }
}
