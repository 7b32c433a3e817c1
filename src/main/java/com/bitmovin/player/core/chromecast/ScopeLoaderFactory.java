/*
 * Builds a CastMediaLoader from a DependencyCreator, a ScopeProvider and a PlayerEventEmitter.
 * get() reads them in that order, DependencyCreator first, and passes them to newInstance, which
 * creates a separate loader on each call.
 */
package com.bitmovin.player.core.chromecast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.injection.DependencyCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopeLoaderFactory implements Factory<CastMediaLoader> {
  /**
   * This is the same DependencyCreator type that SevenDependencyFactory hands to
   * SourceBufferMonitor, where it is the last argument and not the first.
   */
  private final Provider<DependencyCreator> dependencyCreatorProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  public ScopeLoaderFactory(Provider<DependencyCreator> dependencyCreatorProvider,
      Provider<ScopeProvider> scopeProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider) {
    this.dependencyCreatorProvider = dependencyCreatorProvider;
    this.scopeProvider = scopeProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
  }

  @Override
  public CastMediaLoader get() {
    return newInstance(dependencyCreatorProvider.get(), scopeProvider.get(), playerEventEmitterProvider.get());
  }

  public static ScopeLoaderFactory create(Provider<DependencyCreator> dependencyCreatorProvider,
      Provider<ScopeProvider> scopeProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider) {
    return new ScopeLoaderFactory(dependencyCreatorProvider, scopeProvider, playerEventEmitterProvider);
  }

  /**
   * The ScopeProvider sits between the other two arguments, so direct callers must follow this
   * exact order.
   */
  public static CastMediaLoader newInstance(DependencyCreator dependencyCreator, ScopeProvider scope,
      PlayerEventEmitter playerEventEmitter) {
    return new CastMediaLoader(dependencyCreator, scope, playerEventEmitter);
  }
}
