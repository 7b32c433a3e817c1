/*
 * Builds a CastEventHandler from nine inputs: the player store, two event emitters, the source
 * provider, a download API, the playback service, a local player, a cast source loader and a
 * remote player. The constructor captures all nine Provider handles without resolving them. get()
 * reads each one exactly once, in field order, and passes the values to newInstance, which creates
 * a new CastEventHandler. CastPlayer, LocalPlayer and PlaybackService are imported from
 * com.bitmovin.player.core.cast, while CastSourceLoader comes from this package.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.core.cast.LocalPlayer;
import com.bitmovin.player.core.cast.PlaybackService;
import com.bitmovin.player.core.cast.CastPlayer;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.events.PrivateCastEmitter;
import com.bitmovin.player.core.playlist.DownloadApi;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NineDependencyFactory implements Factory<CastEventHandler> {
  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  private final Provider<SourceProvider> sourceProvider;

  private final Provider<DownloadApi> downloadApiProvider;

  private final Provider<PlaybackService> playbackServiceProvider;

  private final Provider<LocalPlayer> localPlayerProvider;

  /**
   * CastSourceLoader is neither imported nor qualified, so it resolves to the type in this
   * package.
   */
  private final Provider<CastSourceLoader> castSourceLoaderProvider;

  /**
   * The single-type import of com.bitmovin.player.core.cast.CastPlayer shadows the same-named
   * CastPlayer in this package, so this field expects the cast-package type and not the one
   * CastHandlerFactory builds.
   */
  private final Provider<CastPlayer> remotePlayerProvider;

  private final Provider<PrivateCastEmitter> privateCastEmitterProvider;

  public NineDependencyFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<SourceProvider> sourceProvider,
      Provider<DownloadApi> downloadApiProvider, Provider<PlaybackService> playbackServiceProvider,
      Provider<LocalPlayer> localPlayerProvider, Provider<CastSourceLoader> castSourceLoaderProvider,
      Provider<CastPlayer> remotePlayerProvider, Provider<PrivateCastEmitter> privateCastEmitterProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.sourceProvider = sourceProvider;
    this.downloadApiProvider = downloadApiProvider;
    this.playbackServiceProvider = playbackServiceProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.castSourceLoaderProvider = castSourceLoaderProvider;
    this.remotePlayerProvider = remotePlayerProvider;
    this.privateCastEmitterProvider = privateCastEmitterProvider;
  }

  @Override
  public CastEventHandler get() {
    // All nine providers are invoked on every call, so a provider that is slow or throws affects
    // every CastEventHandler that is created.
    return newInstance(playerStoreProvider.get(), playerEventEmitterProvider.get(), sourceProvider.get(), downloadApiProvider.get(), playbackServiceProvider.get(), localPlayerProvider.get(), castSourceLoaderProvider.get(), remotePlayerProvider.get(), privateCastEmitterProvider.get());
  }

  public static NineDependencyFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<SourceProvider> sourceProvider,
      Provider<DownloadApi> downloadApiProvider, Provider<PlaybackService> playbackServiceProvider,
      Provider<LocalPlayer> localPlayerProvider, Provider<CastSourceLoader> castSourceLoaderProvider,
      Provider<CastPlayer> remotePlayerProvider, Provider<PrivateCastEmitter> privateCastEmitterProvider) {
    return new NineDependencyFactory(playerStoreProvider, playerEventEmitterProvider, sourceProvider, downloadApiProvider, playbackServiceProvider, localPlayerProvider, castSourceLoaderProvider, remotePlayerProvider, privateCastEmitterProvider);
  }

  /**
   * Parameters follow field order: the local player comes before the cast source loader and the
   * remote player, and privateCastEmitter is last.
   */
  public static CastEventHandler newInstance(PlayerStore2 playerStore, PlayerEventEmitter playerEventEmitter,
      SourceProvider sourceProvider, DownloadApi downloadApi, PlaybackService playbackService,
      LocalPlayer localPlayer, CastSourceLoader castSourceLoader, CastPlayer remotePlayer,
      PrivateCastEmitter privateCastEmitter) {
    return new CastEventHandler(playerStore, playerEventEmitter, sourceProvider, downloadApi, playbackService, localPlayer, castSourceLoader, remotePlayer, privateCastEmitter);
  }
}
