/*
 * Builds a ClockProvider from a ScopeProvider, a ContextStore, a PlayerEventEmitter and the
 * CastContext. The four providers are held as given and are read only inside get(). get() resolves
 * them in that order and hands them to newInstance, so every get() creates its own ClockProvider.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.ContextStore;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastScopedFactory implements Factory<ClockProvider> {
  /**
   * This is the same ScopeProvider type that the buffer and dash2 factories inject, and here it is
   * the first constructor argument.
   */
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<ContextStore> contextStoreProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  private final Provider<CastContext> castContextProvider;

  public CastScopedFactory(Provider<ScopeProvider> scopeProvider, Provider<ContextStore> contextStoreProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<CastContext> castContextProvider) {
    this.scopeProvider = scopeProvider;
    this.contextStoreProvider = contextStoreProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.castContextProvider = castContextProvider;
  }

  @Override
  public ClockProvider get() {
    return newInstance(scopeProvider.get(), contextStoreProvider.get(), playerEventEmitterProvider.get(), castContextProvider.get());
  }

  public static CastScopedFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<ContextStore> contextStoreProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<CastContext> castContextProvider) {
    return new CastScopedFactory(scopeProvider, contextStoreProvider, playerEventEmitterProvider, castContextProvider);
  }

  /**
   * All four arguments go straight to the ClockProvider constructor with no null checks and no
   * transformation.
   */
  public static ClockProvider newInstance(ScopeProvider scope, ContextStore contextStore,
      PlayerEventEmitter playerEventEmitter, CastContext castContext) {
    return new ClockProvider(scope, contextStore, playerEventEmitter, castContext);
  }
}
