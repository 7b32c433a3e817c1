/*
 * Derives a PlaybackState from the player and playlist configurations by calling PlaylistModule's
 * companion providePlaylistState(). get() reads both configs from their providers on each call, so
 * every call builds a new state from whatever configs the providers return at that moment.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackStateFactory implements Factory<com.bitmovin.player.core.sourcestate.PlaybackState> {
  private final Provider<PlayerConfig> playerConfigProvider;

  private final Provider<PlaylistConfig> playlistConfigProvider;

  public PlaybackStateFactory(Provider<PlayerConfig> playerConfigProvider,
      Provider<PlaylistConfig> playlistConfigProvider) {
    this.playerConfigProvider = playerConfigProvider;
    this.playlistConfigProvider = playlistConfigProvider;
  }

  @Override
  public com.bitmovin.player.core.sourcestate.PlaybackState get() {
    // PlayerConfig is fetched before PlaylistConfig, which mirrors the parameter order of
    // newInstance().
    return newInstance(playerConfigProvider.get(), playlistConfigProvider.get());
  }

  public static PlaybackStateFactory create(Provider<PlayerConfig> playerConfigProvider,
      Provider<PlaylistConfig> playlistConfigProvider) {
    return new PlaybackStateFactory(playerConfigProvider, playlistConfigProvider);
  }

  public static com.bitmovin.player.core.sourcestate.PlaybackState newInstance(
      PlayerConfig playerConfig, PlaylistConfig playlistConfig) {
    // A null state from the companion raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PlaylistModule.Companion.providePlaylistState(playerConfig, playlistConfig));
  }
}
