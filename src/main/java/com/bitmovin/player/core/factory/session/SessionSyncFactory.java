/*
 * Builds SessionSync instances for dependency injection. It takes the same three dependency types
 * as SessionStoreFactory (a ScopeProvider, a SourceStore2 and a SourceEmitter) and passes them to
 * the SessionSync constructor through newInstance(). Nothing is cached, so each get() creates a
 * new SessionSync.
 */
package com.bitmovin.player.core.factory.session;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionSyncFactory implements Factory<SessionSync> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<SourceEmitter> sourceEmitterProvider;

  public SessionSyncFactory(Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceEmitter> sourceEmitterProvider) {
    this.scopeProvider = scopeProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.sourceEmitterProvider = sourceEmitterProvider;
  }

  @Override
  public SessionSync get() {
    // Each get() calls all three providers once, in constructor order, before any SessionSync
    // exists.
    return newInstance(scopeProvider.get(), sourceStoreProvider.get(), sourceEmitterProvider.get());
  }

  public static SessionSyncFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> sourceStoreProvider, Provider<SourceEmitter> sourceEmitterProvider) {
    return new SessionSyncFactory(scopeProvider, sourceStoreProvider, sourceEmitterProvider);
  }

  /**
   * Can be called directly when the three values are already resolved.
   */
  public static SessionSync newInstance(ScopeProvider scopeProvider, SourceStore2 sourceStore,
      SourceEmitter sourceEmitter) {
    return new SessionSync(scopeProvider, sourceStore, sourceEmitter);
  }
}
