/*
 * Builds a DashSyncController from a ScopeProvider, a PlayerStore2, a PlayerEventEmitter, a
 * SourceProvider and an ExoPlayerWrapper. The five Provider handles are captured unresolved. get()
 * reads each in that order and forwards the values to newInstance, which constructs a new
 * controller every time. Unlike ScopedSessionFactory and ScopedStringFactory in this package, it
 * takes PlayerStore2 and PlayerEventEmitter instead of SourceStore2 and SourceEmitter, and it
 * takes no String value.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopedLoaderFactory implements Factory<DashSyncController> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  /**
   * This SourceProvider is the one imported from com.bitmovin.player.core.cast, the same type that
   * SingleProviderFactory and CastHandlerFactory inject.
   */
  private final Provider<SourceProvider> sourceProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  public ScopedLoaderFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<SourceProvider> sourceProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    this.scopeProvider = scopeProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.sourceProvider = sourceProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
  }

  @Override
  public DashSyncController get() {
    return newInstance(scopeProvider.get(), playerStoreProvider.get(), playerEventEmitterProvider.get(), sourceProvider.get(), exoPlayerWrapperProvider.get());
  }

  public static ScopedLoaderFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<SourceProvider> sourceProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider) {
    return new ScopedLoaderFactory(scopeProvider, playerStoreProvider, playerEventEmitterProvider, sourceProvider, exoPlayerWrapperProvider);
  }

  /**
   * Arguments pass straight to the DashSyncController constructor in this order, with no checks.
   */
  public static DashSyncController newInstance(ScopeProvider scope, PlayerStore2 playerStore,
      PlayerEventEmitter playerEventEmitter, SourceProvider sourceProvider, ExoPlayerWrapper exoPlayerWrapper) {
    return new DashSyncController(scope, playerStore, playerEventEmitter, sourceProvider, exoPlayerWrapper);
  }
}
