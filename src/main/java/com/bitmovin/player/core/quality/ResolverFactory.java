/*
 * Dagger factory for Resolver, built from a CastMessagingService, a PlayerEventEmitter and a
 * SourceProvider. get() resolves all three on each call, and newInstance passes them in that order
 * to the Resolver constructor.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.chromecast.CastMessagingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResolverFactory implements Factory<Resolver> {
    /**
     * Supplies the CastMessagingService, the first constructor argument.
     */
    private final Provider<CastMessagingService> displayMetrics;
    /**
     * Supplies the PlayerEventEmitter, the second constructor argument.
     */
    private final Provider<PlayerEventEmitter> playbackSource;
    /**
     * Supplies the SourceProvider, the third constructor argument.
     */
    private final Provider<SourceProvider> trackSelector;

    public ResolverFactory(Provider<CastMessagingService> displayMetrics, Provider<PlayerEventEmitter> playbackSource, Provider<SourceProvider> trackSelector) {
        this.displayMetrics = displayMetrics;
        this.playbackSource = playbackSource;
        this.trackSelector = trackSelector;
    }

    @Override
    public Resolver get() {
        // Returns a new Resolver on each call.
        return newInstance(displayMetrics.get(), playbackSource.get(), trackSelector.get());
    }

    public static ResolverFactory create(Provider<CastMessagingService> displayMetrics, Provider<PlayerEventEmitter> playbackSource, Provider<SourceProvider> trackSelector) {
        return new ResolverFactory(displayMetrics, playbackSource, trackSelector);
    }

    public static Resolver newInstance(CastMessagingService castMessagingService, PlayerEventEmitter playerEventEmitter, SourceProvider sourceProvider) {
        return new Resolver(castMessagingService, playerEventEmitter, sourceProvider);
    }
}
