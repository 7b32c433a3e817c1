/*
 * Builds AdStateStore instances for dependency injection. Each get() resolves a ScopeProvider, a
 * PlayerStore2 and an AdPlayer2 from its providers and passes them through newInstance() to the
 * AdStateStore constructor. Nothing is cached, so each get() returns a new store.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<AdStateStore> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<AdPlayer2> adPlayerProvider;

  public SessionFactory(Provider<ScopeProvider> scopeProvider, Provider<PlayerStore2> playerStoreProvider,
      Provider<AdPlayer2> adPlayerProvider) {
    this.scopeProvider = scopeProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.adPlayerProvider = adPlayerProvider;
  }

  @Override
  public AdStateStore get() {
    // Providers are resolved left to right, so a failure in one means the later ones are never
    // queried.
    return newInstance(scopeProvider.get(), playerStoreProvider.get(), adPlayerProvider.get());
  }

  public static SessionFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<AdPlayer2> adPlayerProvider) {
    return new SessionFactory(scopeProvider, playerStoreProvider, adPlayerProvider);
  }

  public static AdStateStore newInstance(ScopeProvider scopeProvider, PlayerStore2 playerStore,
      AdPlayer2 adPlayer) {
    return new AdStateStore(scopeProvider, playerStore, adPlayer);
  }
}
