/*
 * Constructs a SourceTransitionTracker directly from a PlayerStore2, an ExoPlayerWrapper, a
 * PlayerEventEmitter and a SourceProvider. get() resolves the four providers and passes the values
 * to newInstance(), which calls the constructor. This class holds no cached instance, so each call
 * builds a new tracker.
 */
package com.bitmovin.player.core.playlist;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<com.bitmovin.player.core.playlist.SourceTransitionTracker> {
  /**
   * The field order mirrors the constructor parameters. The four types all differ, so a misordered
   * argument fails to compile.
   */
  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProviderProvider;

  public ControllerFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider, Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProviderProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.sourceProviderProvider = sourceProviderProvider;
  }

  @Override
  public com.bitmovin.player.core.playlist.SourceTransitionTracker get() {
    // Java evaluates arguments left to right, so the store is resolved first and the source
    // provider last.
    return newInstance(playerStoreProvider.get(), exoPlayerWrapperProvider.get(), eventEmitterProvider.get(), sourceProviderProvider.get());
  }

  public static ControllerFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider, Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProviderProvider) {
    return new ControllerFactory(playerStoreProvider, exoPlayerWrapperProvider, eventEmitterProvider, sourceProviderProvider);
  }

  public static com.bitmovin.player.core.playlist.SourceTransitionTracker newInstance(
      PlayerStore2 playerStore, ExoPlayerWrapper exoPlayerWrapper, PlayerEventEmitter eventEmitter,
      com.bitmovin.player.core.cast.SourceProvider sourceProvider) {
    // No null check is needed here, because a constructor call never yields null.
    return new com.bitmovin.player.core.playlist.SourceTransitionTracker(playerStore, exoPlayerWrapper, eventEmitter, sourceProvider);
  }
}
