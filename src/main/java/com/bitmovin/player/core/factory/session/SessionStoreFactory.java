/*
 * Builds SessionStore instances for dependency injection from a ScopeProvider, a SourceStore2 and
 * a SourceEmitter. On every get() it resolves each provider and forwards the values through
 * newInstance() to the SessionStore constructor. Every get() returns a new SessionStore.
 */
package com.bitmovin.player.core.factory.session;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<SourceEmitter> sourceEmitterProvider;

  public SessionStoreFactory(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> sourceStoreProvider, Provider<SourceEmitter> sourceEmitterProvider) {
    this.scopeProvider = scopeProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.sourceEmitterProvider = sourceEmitterProvider;
  }

  @Override
  public SessionStore get() {
    // Resolution order is scope, then source store, then emitter. An exception from an earlier
    // provider skips the later ones.
    return newInstance(scopeProvider.get(), sourceStoreProvider.get(), sourceEmitterProvider.get());
  }

  public static SessionStoreFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> sourceStoreProvider, Provider<SourceEmitter> sourceEmitterProvider) {
    return new SessionStoreFactory(scopeProvider, sourceStoreProvider, sourceEmitterProvider);
  }

  /**
   * The argument order mirrors the SessionStore constructor and must stay aligned with it.
   */
  public static SessionStore newInstance(ScopeProvider scopeProvider, SourceStore2 sourceStore,
      SourceEmitter sourceEmitter) {
    return new SessionStore(scopeProvider, sourceStore, sourceEmitter);
  }
}
