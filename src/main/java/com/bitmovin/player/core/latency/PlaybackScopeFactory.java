/*
 * Produces PlayheadModeHandler instances from a ScopeProvider, a PlayerStore2, a
 * PlayerEventEmitter, a SourceProvider, an ExoPlayerWrapper and a PlaybackTimeTranslator. Each
 * get() resolves these six providers in the order listed and forwards the values to newInstance,
 * which calls the handler's constructor. create and the constructor only keep the providers.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackScopeFactory implements Factory<PlayheadModeHandler> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerScope;

  private final Provider<PlayerEventEmitter> sourceStore;

  private final Provider<SourceProvider> playerState;

  private final Provider<ExoPlayerWrapper> settingsStore;

  /**
   * Named stateMachine but typed PlaybackTimeTranslator. It is passed last to the handler's
   * constructor.
   */
  private final Provider<PlaybackTimeTranslator> stateMachine;

  public PlaybackScopeFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlayerEventEmitter> sourceStore,
      Provider<SourceProvider> playerState, Provider<ExoPlayerWrapper> settingsStore,
      Provider<PlaybackTimeTranslator> stateMachine) {
    this.scopeProvider = scopeProvider;
    this.playerScope = playerScope;
    this.sourceStore = sourceStore;
    this.playerState = playerState;
    this.settingsStore = settingsStore;
    this.stateMachine = stateMachine;
  }

  @Override
  public PlayheadModeHandler get() {
    // Every call resolves values from all six providers and returns a new handler. Two calls never
    // share a handler object, even when they share dependencies.
    return newInstance(scopeProvider.get(), playerScope.get(), sourceStore.get(), playerState.get(), settingsStore.get(), stateMachine.get());
  }

  public static PlaybackScopeFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlayerEventEmitter> sourceStore,
      Provider<SourceProvider> playerState, Provider<ExoPlayerWrapper> settingsStore,
      Provider<PlaybackTimeTranslator> stateMachine) {
    return new PlaybackScopeFactory(scopeProvider, playerScope, sourceStore, playerState, settingsStore, stateMachine);
  }

  public static PlayheadModeHandler newInstance(ScopeProvider scopeProvider,
      PlayerStore2 playerScope, PlayerEventEmitter sourceStore, SourceProvider playerState,
      ExoPlayerWrapper settingsStore, PlaybackTimeTranslator stateMachine) {
    return new PlayheadModeHandler(scopeProvider, playerScope, sourceStore, playerState, settingsStore, stateMachine);
  }
}
