/*
 * Builds LiveWindowTimeProvider objects for Dagger. get() pulls a PlayerStore2, a SourceProvider
 * and an ExoPlayerWrapper from its providers and hands them to newInstance, which calls the
 * constructor. create wraps the providers in a new factory.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerUnitFactory implements Factory<LiveWindowTimeProvider> {
  private final Provider<PlayerStore2> store;

  private final Provider<SourceProvider> sourceProvider;

  private final Provider<ExoPlayerWrapper> exoPlayer;

  public PlayerUnitFactory(Provider<PlayerStore2> store,
      Provider<SourceProvider> sourceProvider, Provider<ExoPlayerWrapper> exoPlayer) {
    this.store = store;
    this.sourceProvider = sourceProvider;
    this.exoPlayer = exoPlayer;
  }

  @Override
  public LiveWindowTimeProvider get() {
    // Each get resolves all three providers again and returns a new LiveWindowTimeProvider.
    // Whether the collaborators are shared depends on the providers' own scoping.
    return newInstance(store.get(), sourceProvider.get(), exoPlayer.get());
  }

  public static PlayerUnitFactory create(Provider<PlayerStore2> store,
      Provider<SourceProvider> sourceProvider, Provider<ExoPlayerWrapper> exoPlayer) {
    return new PlayerUnitFactory(store, sourceProvider, exoPlayer);
  }

  public static LiveWindowTimeProvider newInstance(PlayerStore2 playerStore,
      SourceProvider sourceProvider, ExoPlayerWrapper exoPlayerWrapper) {
    return new LiveWindowTimeProvider(playerStore, sourceProvider, exoPlayerWrapper);
  }
}
