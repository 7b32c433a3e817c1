/*
 * Builds a CastSessionListener from a ContextStore, a PlayerEventEmitter and a PrivateCastEmitter.
 * get() reads the three providers in that order and returns a new listener each time through
 * newInstance. CastQueueFactory pairs this product with the CastContext when it builds a
 * CastListenerRegistration.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.events.PrivateCastEmitter;
import com.bitmovin.player.core.sourcestate.ContextStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceDependencyFactory implements Factory<CastSessionListener> {
  private final Provider<ContextStore> contextStoreProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  /**
   * PrivateCastEmitter and PlayerEventEmitter are separate types, so each needs its own binding.
   */
  private final Provider<PrivateCastEmitter> privateCastEmitterProvider;

  public SourceDependencyFactory(Provider<ContextStore> contextStoreProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<PrivateCastEmitter> privateCastEmitterProvider) {
    this.contextStoreProvider = contextStoreProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.privateCastEmitterProvider = privateCastEmitterProvider;
  }

  @Override
  public CastSessionListener get() {
    return newInstance(contextStoreProvider.get(), playerEventEmitterProvider.get(), privateCastEmitterProvider.get());
  }

  public static SourceDependencyFactory create(Provider<ContextStore> contextStoreProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<PrivateCastEmitter> privateCastEmitterProvider) {
    return new SourceDependencyFactory(contextStoreProvider, playerEventEmitterProvider, privateCastEmitterProvider);
  }

  /**
   * Nothing is validated here, and a null argument is forwarded as is to the CastSessionListener
   * constructor.
   */
  public static CastSessionListener newInstance(ContextStore contextStore, PlayerEventEmitter playerEventEmitter,
      PrivateCastEmitter privateCastEmitter) {
    return new CastSessionListener(contextStore, playerEventEmitter, privateCastEmitter);
  }
}
