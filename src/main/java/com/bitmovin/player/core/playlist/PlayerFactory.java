/*
 * Assembles a PlaylistManager from eight dependencies: a PlayerStore2, a SourceRegistry, a
 * SourceProvider, a PlayerEventEmitter, a LocalSourceLoader, a CastSourceLoader and two
 * PlaybackService objects. get() resolves every provider and forwards the values to newInstance(),
 * which calls the PlaylistManager constructor in the same order. This class caches nothing, so
 * each get() builds a new manager.
 */
package com.bitmovin.player.core.playlist;

import com.bitmovin.player.core.chromecast.CastSourceLoader;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerFactory implements Factory<com.bitmovin.player.core.playlist.PlaylistManager> {
  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<com.bitmovin.player.core.cast.SourceRegistry> sourceRegistryProvider;

  private final Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProviderProvider;

  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  /**
   * The local and cast source loaders have distinct types, so the compiler catches a misplacement,
   * unlike with the PlaybackService pair below.
   */
  private final Provider<com.bitmovin.player.core.cast.LocalSourceLoader> localSourceLoaderProvider;

  private final Provider<CastSourceLoader> castSourceLoaderProvider;

  /**
   * Two providers share the PlaybackService type, so position alone separates them. Swapping them
   * in the constructor, create(), get() or newInstance() still compiles but feeds each service
   * into the other's slot.
   */
  private final Provider<com.bitmovin.player.core.cast.PlaybackService> playbackServiceProvider;

  /**
   * The modules package has two factories that yield PlaybackService, LivePlaybackServiceFactory
   * and PlaybackServiceFactory. The caller of create() decides which one backs each slot here.
   */
  private final Provider<com.bitmovin.player.core.cast.PlaybackService> playbackServiceProvider2;

  public PlayerFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<com.bitmovin.player.core.cast.SourceRegistry> sourceRegistryProvider,
      Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProviderProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<com.bitmovin.player.core.cast.LocalSourceLoader> localSourceLoaderProvider,
      Provider<CastSourceLoader> castSourceLoaderProvider,
      Provider<com.bitmovin.player.core.cast.PlaybackService> playbackServiceProvider,
      Provider<com.bitmovin.player.core.cast.PlaybackService> playbackServiceProvider2) {
    this.playerStoreProvider = playerStoreProvider;
    this.sourceRegistryProvider = sourceRegistryProvider;
    this.sourceProviderProvider = sourceProviderProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.localSourceLoaderProvider = localSourceLoaderProvider;
    this.castSourceLoaderProvider = castSourceLoaderProvider;
    this.playbackServiceProvider = playbackServiceProvider;
    this.playbackServiceProvider2 = playbackServiceProvider2;
  }

  @Override
  public com.bitmovin.player.core.playlist.PlaylistManager get() {
    // Arguments resolve left to right, so the store provider runs first and the second
    // PlaybackService provider runs last. A provider that throws stops construction before the
    // PlaylistManager is built.
    return newInstance(playerStoreProvider.get(), sourceRegistryProvider.get(), sourceProviderProvider.get(), eventEmitterProvider.get(), localSourceLoaderProvider.get(), castSourceLoaderProvider.get(), playbackServiceProvider.get(), playbackServiceProvider2.get());
  }

  public static PlayerFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<com.bitmovin.player.core.cast.SourceRegistry> sourceRegistryProvider,
      Provider<com.bitmovin.player.core.cast.SourceProvider> sourceProviderProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<com.bitmovin.player.core.cast.LocalSourceLoader> localSourceLoaderProvider,
      Provider<CastSourceLoader> castSourceLoaderProvider,
      Provider<com.bitmovin.player.core.cast.PlaybackService> playbackServiceProvider,
      Provider<com.bitmovin.player.core.cast.PlaybackService> playbackServiceProvider2) {
    return new PlayerFactory(playerStoreProvider, sourceRegistryProvider, sourceProviderProvider, eventEmitterProvider, localSourceLoaderProvider, castSourceLoaderProvider, playbackServiceProvider, playbackServiceProvider2);
  }

  public static com.bitmovin.player.core.playlist.PlaylistManager newInstance(PlayerStore2 playerStore,
      com.bitmovin.player.core.cast.SourceRegistry sourceRegistry,
      com.bitmovin.player.core.cast.SourceProvider sourceProvider,
      PlayerEventEmitter eventEmitter,
      com.bitmovin.player.core.cast.LocalSourceLoader localSourceLoader,
      CastSourceLoader castSourceLoader,
      com.bitmovin.player.core.cast.PlaybackService playbackService,
      com.bitmovin.player.core.cast.PlaybackService playbackService2) {
    // Because this uses new, the result is never null, so unlike the module-backed factories no
    // checkNotNullFromProvides call is made.
    return new com.bitmovin.player.core.playlist.PlaylistManager(playerStore, sourceRegistry, sourceProvider, eventEmitter, localSourceLoader, castSourceLoader, playbackService, playbackService2);
  }
}
