/*
 * Builds PlaybackController objects from eight dependencies: scopes, the player store, event
 * emission, configuration, the ExoPlayer wrapper, source access, time shifting and seeking. Each
 * is held as a provider and resolved only when get() runs, in field order, then passed
 * positionally to the controller constructor. A new controller is built per call, and the factory
 * holds none of them.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.latency.PlaybackSeeker;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackControllerFactory implements Factory<PlaybackController> {
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<PlayerStore2> storeProvider;
    private final Provider<PlayerEventEmitter> eventEmitterProvider;
    /**
     * ConfigService, SourceProvider and TimeShifter come from this factory's own package, which is
     * why they are not imported.
     */
    private final Provider<ConfigService> configServiceProvider;
    private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;
    private final Provider<SourceProvider> sourceProviderProvider;
    private final Provider<TimeShifter> timeShifterProvider;
    private final Provider<PlaybackSeeker> playbackSeekerProvider;

    /**
     * Copies the providers into fields without calling them. The parameter order must match the
     * fields and the order used in get().
     */
    public PlaybackControllerFactory(Provider<ScopeProvider> provider, Provider<PlayerStore2> provider2, Provider<PlayerEventEmitter> provider3, Provider<ConfigService> provider4, Provider<ExoPlayerWrapper> provider5, Provider<SourceProvider> provider6, Provider<TimeShifter> provider7, Provider<PlaybackSeeker> provider8) {
        this.scopeProvider = provider;
        this.storeProvider = provider2;
        this.eventEmitterProvider = provider3;
        this.configServiceProvider = provider4;
        this.exoPlayerWrapperProvider = provider5;
        this.sourceProviderProvider = provider6;
        this.timeShifterProvider = provider7;
        this.playbackSeekerProvider = provider8;
    }

    @Override // javax.inject.Provider
    public PlaybackController get() {
        // Left-to-right evaluation resolves the ScopeProvider first and the PlaybackSeeker last.
        // An exception from any provider leaves the later ones uncalled and produces no
        // controller.
        return newInstance(this.scopeProvider.get(), this.storeProvider.get(), this.eventEmitterProvider.get(), this.configServiceProvider.get(), this.exoPlayerWrapperProvider.get(), this.sourceProviderProvider.get(), this.timeShifterProvider.get(), this.playbackSeekerProvider.get());
    }

    /**
     * Static equivalent of the constructor, with identical parameter order.
     */
    public static PlaybackControllerFactory create(Provider<ScopeProvider> provider, Provider<PlayerStore2> provider2, Provider<PlayerEventEmitter> provider3, Provider<ConfigService> provider4, Provider<ExoPlayerWrapper> provider5, Provider<SourceProvider> provider6, Provider<TimeShifter> provider7, Provider<PlaybackSeeker> provider8) {
        return new PlaybackControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Creates a controller directly from values that are already resolved. The argument order must
     * track the PlaybackController constructor.
     */
    public static PlaybackController newInstance(ScopeProvider scopeProvider, PlayerStore2 playerStore2, PlayerEventEmitter playerEventEmitter, ConfigService configService, ExoPlayerWrapper exoPlayerWrapper, SourceProvider sourceProvider, TimeShifter timeShifter, PlaybackSeeker playbackSeeker) {
        return new PlaybackController(scopeProvider, playerStore2, playerEventEmitter, configService, exoPlayerWrapper, sourceProvider, timeShifter, playbackSeeker);
    }
}
