/*
 * Produces CueTracker instances for the Dagger graph from a PlayerStore2, a PlayerEventEmitter and
 * an ExoPlayerWrapper. The constructor only stores the three providers. get() resolves them when
 * called and forwards them through newInstance, so each get() yields a new CueTracker built from
 * whatever the providers return at that moment. create and newInstance are static shortcuts that
 * build the factory and the product.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleDataStoreFactory implements Factory<CueTracker> {
  private final Provider<PlayerStore2> playerCoreProvider;

  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<ExoPlayerWrapper> metadataStoreProvider;

  public SubtitleDataStoreFactory(Provider<PlayerStore2> playerCoreProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider, Provider<ExoPlayerWrapper> metadataStoreProvider) {
    this.playerCoreProvider = playerCoreProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.metadataStoreProvider = metadataStoreProvider;
  }

  @Override
  public CueTracker get() {
    return newInstance(playerCoreProvider.get(), eventEmitterProvider.get(), metadataStoreProvider.get());
  }

  public static SubtitleDataStoreFactory create(Provider<PlayerStore2> playerCoreProvider,
      Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<ExoPlayerWrapper> metadataStoreProvider) {
    return new SubtitleDataStoreFactory(playerCoreProvider, eventEmitterProvider, metadataStoreProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand.
   */
  public static CueTracker newInstance(PlayerStore2 playerCore,
      PlayerEventEmitter eventEmitter, ExoPlayerWrapper metadataStore) {
    return new CueTracker(playerCore, eventEmitter, metadataStore);
  }
}
