/*
 * Produces PlaylistSourceRegistry objects from four providers: event emitter, player store,
 * playlist config and player config. get() resolves each provider once per call, in that order,
 * and passes the values to newInstance, which calls the PlaylistSourceRegistry constructor. The
 * constructor and create only store the providers.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistConfigFactory implements Factory<PlaylistSourceRegistry> {
  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<PlaylistConfig> playlistConfigProvider;

  private final Provider<PlayerConfig> playerConfigProvider;

  /**
   * Providers are stored unresolved, so a null one only fails when get() calls it.
   */
  public PlaylistConfigFactory(Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<PlaylistConfig> playlistConfigProvider,
      Provider<PlayerConfig> playerConfigProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.playlistConfigProvider = playlistConfigProvider;
    this.playerConfigProvider = playerConfigProvider;
  }

  @Override
  public PlaylistSourceRegistry get() {
    // Each call builds a new PlaylistSourceRegistry. Two registries share state only if the
    // providers return shared objects.
    return newInstance(eventEmitterProvider.get(), playerStoreProvider.get(), playlistConfigProvider.get(), playerConfigProvider.get());
  }

  public static PlaylistConfigFactory create(Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<PlaylistConfig> playlistConfigProvider,
      Provider<PlayerConfig> playerConfigProvider) {
    return new PlaylistConfigFactory(eventEmitterProvider, playerStoreProvider, playlistConfigProvider, playerConfigProvider);
  }

  public static PlaylistSourceRegistry newInstance(PlayerEventEmitter eventEmitter,
      PlayerStore2 playerStore, PlaylistConfig playlistConfig, PlayerConfig playerConfig) {
    return new PlaylistSourceRegistry(eventEmitter, playerStore, playlistConfig, playerConfig);
  }
}
