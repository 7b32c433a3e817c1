/*
 * Dagger factory that builds a ProgressiveAdModule from seven dependencies: an event emitter, a
 * time service, a player store, a scope provider, a playback service, an Android Handler and the
 * PlayerConfig. create wraps the seven providers. get() resolves each one once per call and passes
 * the results to newInstance, which calls the constructor.
 */
package com.bitmovin.player.core.playback;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackFactory implements Factory<ProgressiveAdModule> {
    /**
     * Holds the PlayerEventEmitter provider passed in as eventEmitter.
     */
    private final Provider<PlayerEventEmitter> playbackSource;
    /**
     * Holds the TimeService provider passed in as timeService.
     */
    private final Provider<TimeService> metadataStore;
    /**
     * Holds the PlayerStore2 provider passed in as playerStore.
     */
    private final Provider<PlayerStore2> networkMonitor;
    private final Provider<ScopeProvider> scopeProvider;
    /**
     * Holds the PlaybackService provider passed in as playbackService.
     */
    private final Provider<PlaybackService> playbackClock;
    private final Provider<Handler> handler;
    private final Provider<PlayerConfig> playerConfig;

    public PlaybackFactory(Provider<PlayerEventEmitter> eventEmitter, Provider<TimeService> timeService, Provider<PlayerStore2> playerStore, Provider<ScopeProvider> scopeProvider, Provider<PlaybackService> playbackService, Provider<Handler> handler, Provider<PlayerConfig> playerConfig) {
        // Constructor parameters are stored under different field names, and get() reads the
        // fields in the same order as the parameters. Any reordering has to be made in the
        // constructor, get() and newInstance together.
        this.playbackSource = eventEmitter;
        this.metadataStore = timeService;
        this.networkMonitor = playerStore;
        this.scopeProvider = scopeProvider;
        this.playbackClock = playbackService;
        this.handler = handler;
        this.playerConfig = playerConfig;
    }

    @Override
    public ProgressiveAdModule get() {
        // Resolves the providers in constructor order on every call, so a new ProgressiveAdModule
        // is built each time.
        return newInstance(playbackSource.get(), metadataStore.get(), networkMonitor.get(), scopeProvider.get(), playbackClock.get(), handler.get(), playerConfig.get());
    }

    public static PlaybackFactory create(Provider<PlayerEventEmitter> eventEmitter, Provider<TimeService> timeService, Provider<PlayerStore2> playerStore, Provider<ScopeProvider> scopeProvider, Provider<PlaybackService> playbackService, Provider<Handler> handler, Provider<PlayerConfig> playerConfig) {
        return new PlaybackFactory(eventEmitter, timeService, playerStore, scopeProvider, playbackService, handler, playerConfig);
    }

    /**
     * Takes the same seven values in the same order as the ProgressiveAdModule constructor and
     * forwards them unchanged.
     */
    public static ProgressiveAdModule newInstance(PlayerEventEmitter eventEmitter, TimeService timeService, PlayerStore2 playerStore, ScopeProvider scopeProvider, PlaybackService playbackService, Handler handler, PlayerConfig playerConfig) {
        return new ProgressiveAdModule(eventEmitter, timeService, playerStore, scopeProvider, playbackService, handler, playerConfig);
    }
}
