/*
 * Builds ScopeDependency objects from a ScopeProvider, a PlayerStore2 and a LoadControl taken from
 * injected providers. The three providers are stored when the factory is constructed and are read
 * only when get() runs. Each get() call therefore creates a new ScopeDependency from whatever the
 * providers return at that moment.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.factory.cache.LoadControl;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopeDependencyFactory implements Factory<ScopeDependency> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<LoadControl> loadControlProvider;

  public ScopeDependencyFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<LoadControl> loadControlProvider) {
    this.scopeProvider = scopeProvider;
    this.playerStoreProvider = playerStoreProvider;
    this.loadControlProvider = loadControlProvider;
  }

  @Override
  public ScopeDependency get() {
    // Reads the providers in argument order (scope, store, load control) and hands off to
    // newInstance, so the provider-based path and the direct static path build the object the same
    // way.
    return newInstance(scopeProvider.get(), playerStoreProvider.get(), loadControlProvider.get());
  }

  public static ScopeDependencyFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerStoreProvider, Provider<LoadControl> loadControlProvider) {
    return new ScopeDependencyFactory(scopeProvider, playerStoreProvider, loadControlProvider);
  }

  public static ScopeDependency newInstance(ScopeProvider scope, PlayerStore2 playerStore,
      LoadControl loadControl) {
    return new ScopeDependency(scope, playerStore, loadControl);
  }
}
