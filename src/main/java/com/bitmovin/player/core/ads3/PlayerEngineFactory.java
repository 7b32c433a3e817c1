/*
 * Assembles a PlayerEngine from fourteen collaborators: the plain engine, a scope provider, an
 * Android Context, the player store, the event emitter, player and ad configs, time and playback
 * services, a view group holder, engine dependencies, the ad engine, engine events and the ad
 * playback coordinator. Each get() resolves every provider once and forwards the values to
 * newInstance, so a new engine is built per call. Whether a collaborator is shared between engines
 * depends on the provider that supplies it. The constructor, create() and newInstance() take their
 * inputs in the same order.
 */
package com.bitmovin.player.core.ads3;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.ads.InternalAdConfig;
import com.bitmovin.player.core.ads.ViewGroupHolder;
import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerEngineFactory implements Factory<PlayerEngine> {
    /**
     * The fields hold providers, not resolved values, and are declared in a different order from
     * the constructor arguments; only the constructor and get() order decide which value reaches
     * which PlayerEngine parameter.
     */
    private final Provider<AdEngine> engineProvider;
    private final Provider<EngineDependencies> dependencyProvider;
    private final Provider<PlainEngine> plainEngine;
    private final Provider<PlayerEventEmitter> stateProvider;
    private final Provider<PlaybackService> playbackService;
    private final Provider<TimeService> timeService;
    private final Provider<InternalAdConfig> adConfig;
    private final Provider<PlayerConfig> configProvider;
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<PlayerStore2> settingsProvider;
    private final Provider<EngineEvents> eventProvider;
    private final Provider<AdPlaybackCoordinator> adPlaybackCoordinator;
    private final Provider<Context> context;
    private final Provider<ViewGroupHolder> viewGroupHolder;

    /**
     * Argument positions map to fields like this: 1 plainEngine, 2 scopeProvider, 3 context, 4
     * settingsProvider (PlayerStore2), 5 stateProvider (PlayerEventEmitter), 6 configProvider, 7
     * adConfig, 8 timeService, 9 playbackService, 10 viewGroupHolder, 11 dependencyProvider, 12
     * engineProvider (AdEngine), 13 eventProvider (EngineEvents), 14 adPlaybackCoordinator. All
     * fourteen types differ, so passing two of them in swapped positions does not compile.
     */
    public PlayerEngineFactory(Provider<PlainEngine> provider, Provider<ScopeProvider> provider2, Provider<Context> provider3, Provider<PlayerStore2> provider4, Provider<PlayerEventEmitter> provider5, Provider<PlayerConfig> provider6, Provider<InternalAdConfig> provider7, Provider<TimeService> provider8, Provider<PlaybackService> provider9, Provider<ViewGroupHolder> provider10, Provider<EngineDependencies> provider11, Provider<AdEngine> provider12, Provider<EngineEvents> provider13, Provider<AdPlaybackCoordinator> provider14) {
        this.plainEngine = provider;
        this.scopeProvider = provider2;
        this.context = provider3;
        this.settingsProvider = provider4;
        this.stateProvider = provider5;
        this.configProvider = provider6;
        this.adConfig = provider7;
        this.timeService = provider8;
        this.playbackService = provider9;
        this.viewGroupHolder = provider10;
        this.dependencyProvider = provider11;
        this.engineProvider = provider12;
        this.eventProvider = provider13;
        this.adPlaybackCoordinator = provider14;
    }

    @Override // javax.inject.Provider
    public PlayerEngine get() {
        // Providers are called left to right, from plainEngine to adPlaybackCoordinator; if any of
        // them throws, the call stops there and no PlayerEngine is constructed.
        return newInstance(this.plainEngine.get(), this.scopeProvider.get(), this.context.get(), this.settingsProvider.get(), this.stateProvider.get(), this.configProvider.get(), this.adConfig.get(), this.timeService.get(), this.playbackService.get(), this.viewGroupHolder.get(), this.dependencyProvider.get(), this.engineProvider.get(), this.eventProvider.get(), this.adPlaybackCoordinator.get());
    }

    /**
     * Static entry point that takes the same fourteen providers in the same order as the
     * constructor and only wraps them; nothing is resolved until get() runs.
     */
    public static PlayerEngineFactory create(Provider<PlainEngine> provider, Provider<ScopeProvider> provider2, Provider<Context> provider3, Provider<PlayerStore2> provider4, Provider<PlayerEventEmitter> provider5, Provider<PlayerConfig> provider6, Provider<InternalAdConfig> provider7, Provider<TimeService> provider8, Provider<PlaybackService> provider9, Provider<ViewGroupHolder> provider10, Provider<EngineDependencies> provider11, Provider<AdEngine> provider12, Provider<EngineEvents> provider13, Provider<AdPlaybackCoordinator> provider14) {
        return new PlayerEngineFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Lets callers that already hold the fourteen values build a PlayerEngine without going
     * through providers; the arguments pass through in the same order to the PlayerEngine
     * constructor.
     */
    public static PlayerEngine newInstance(PlainEngine plainEngine, ScopeProvider scopeProvider, Context context, PlayerStore2 playerStore2, PlayerEventEmitter playerEventEmitter, PlayerConfig playerConfig, InternalAdConfig internalAdConfig, TimeService timeService, PlaybackService playbackService, ViewGroupHolder viewGroupHolder, EngineDependencies engineDependencies, AdEngine adEngine, EngineEvents engineEvents, AdPlaybackCoordinator adPlaybackCoordinator) {
        return new PlayerEngine(plainEngine, scopeProvider, context, playerStore2, playerEventEmitter, playerConfig, internalAdConfig, timeService, playbackService, viewGroupHolder, engineDependencies, adEngine, engineEvents, adPlaybackCoordinator);
    }
}
