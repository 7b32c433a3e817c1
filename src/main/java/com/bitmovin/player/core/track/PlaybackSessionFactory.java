/*
 * Builds PlaybackStateListener objects for Dagger from five providers: a ScopeProvider, a
 * PlayerStore2, a SourceProvider, a PlayerEventEmitter and an ExoPlayerWrapper. Unlike the track
 * factories above, it takes no String name. The constructor or create() stores the providers;
 * get() reads one value from each and newInstance hands them to the listener constructor, so every
 * call returns a new listener.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.dash2.PlaybackStateListener;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackSessionFactory implements Factory<PlaybackStateListener> {
  private final Provider<ScopeProvider> scopeProvider;

  /**
   * Supplies a PlayerStore2, not the SourceStore2 that the other factories in this package take;
   * it becomes the second constructor argument.
   */
  private final Provider<PlayerStore2> configProvider;

  private final Provider<SourceProvider> loaderProvider;

  /**
   * Provides the PlayerEventEmitter handed to the listener as its session argument.
   */
  private final Provider<PlayerEventEmitter> sessionProvider;

  private final Provider<ExoPlayerWrapper> storeProvider;

  public PlaybackSessionFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> configProvider, Provider<SourceProvider> loaderProvider,
      Provider<PlayerEventEmitter> sessionProvider, Provider<ExoPlayerWrapper> storeProvider) {
    this.scopeProvider = scopeProvider;
    this.configProvider = configProvider;
    this.loaderProvider = loaderProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PlaybackStateListener get() {
    // Values are read left to right; if one provider throws, no listener is built and the
    // remaining providers are not queried.
    return newInstance(scopeProvider.get(), configProvider.get(), loaderProvider.get(), sessionProvider.get(), storeProvider.get());
  }

  public static PlaybackSessionFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> configProvider, Provider<SourceProvider> loaderProvider,
      Provider<PlayerEventEmitter> sessionProvider, Provider<ExoPlayerWrapper> storeProvider) {
    return new PlaybackSessionFactory(scopeProvider, configProvider, loaderProvider, sessionProvider, storeProvider);
  }

  /**
   * The parameter order must match the PlaybackStateListener constructor exactly. Several of these are
   * distinct types, so swapping two of them fails to compile rather than silently miswiring.
   */
  public static PlaybackStateListener newInstance(ScopeProvider scopeProvider, PlayerStore2 store,
      SourceProvider loader, PlayerEventEmitter session, ExoPlayerWrapper exoPlayer) {
    return new PlaybackStateListener(scopeProvider, store, loader, session, exoPlayer);
  }
}
