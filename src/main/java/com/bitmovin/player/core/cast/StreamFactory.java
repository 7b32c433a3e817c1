/*
 * Builds PlaybackSourceProvider objects from a player store and a source registry. get() resolves
 * both providers on every call, the store first, and hands them through newInstance to the
 * PlaybackSourceProvider constructor, so each call yields a new instance.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamFactory implements Factory<PlaybackSourceProvider> {
  private final Provider<PlayerStore2> playerStoreProvider;

  /**
   * Accepts any Provider<SourceRegistry>, and the registry is looked up only when get() runs.
   */
  private final Provider<SourceRegistry> sourceRegistryProvider;

  public StreamFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<SourceRegistry> sourceRegistryProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.sourceRegistryProvider = sourceRegistryProvider;
  }

  @Override
  public PlaybackSourceProvider get() {
    return newInstance(playerStoreProvider.get(), sourceRegistryProvider.get());
  }

  public static StreamFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<SourceRegistry> sourceRegistryProvider) {
    return new StreamFactory(playerStoreProvider, sourceRegistryProvider);
  }

  public static PlaybackSourceProvider newInstance(PlayerStore2 playerStore,
      SourceRegistry sourceRegistry) {
    return new PlaybackSourceProvider(playerStore, sourceRegistry);
  }
}
