/*
 * Builds a LoaderHolder from a PlayerEventEmitter and a SourceTransitionListener from the playlist
 * package. The providers are stored at construction and read in get(), emitter first, so each call
 * gives a new LoaderHolder.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.playlist.SourceTransitionListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoaderHolderFactory implements Factory<LoaderHolder> {
  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  /**
   * This type comes from com.bitmovin.player.core.playlist, the same package as the DownloadApi
   * that NineDependencyFactory injects.
   */
  private final Provider<SourceTransitionListener> sourceTransitionListenerProvider;

  public LoaderHolderFactory(Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<SourceTransitionListener> sourceTransitionListenerProvider) {
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.sourceTransitionListenerProvider = sourceTransitionListenerProvider;
  }

  @Override
  public LoaderHolder get() {
    return newInstance(playerEventEmitterProvider.get(), sourceTransitionListenerProvider.get());
  }

  public static LoaderHolderFactory create(Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<SourceTransitionListener> sourceTransitionListenerProvider) {
    return new LoaderHolderFactory(playerEventEmitterProvider, sourceTransitionListenerProvider);
  }

  /**
   * Constructs the object directly with no reuse, so identical inputs still yield distinct
   * LoaderHolder objects.
   */
  public static LoaderHolder newInstance(PlayerEventEmitter playerEventEmitter,
      SourceTransitionListener sourceTransitionListener) {
    return new LoaderHolder(playerEventEmitter, sourceTransitionListener);
  }
}
