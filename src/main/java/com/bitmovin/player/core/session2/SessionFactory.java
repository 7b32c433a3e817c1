package com.bitmovin.player.core.session2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new Session on each get() from a String session id, a ScopeProvider, a SourceStore2, a
 * SourceEmitter and an ExoPlayerWrapper, all resolved from Providers when get() runs. Nothing is
 * cached, so each call also re-reads the session id from sessionIdProvider.
 */
public final class SessionFactory implements Factory<Session> {
  /**
   * The session id is injected as a plain String Provider, so its value depends entirely on
   * whatever binding supplies that Provider.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceStore2> componentProvider;

  private final Provider<SourceEmitter> stateProvider;

  private final Provider<ExoPlayerWrapper> analyticsProvider;

  public SessionFactory(Provider<String> sessionIdProvider,
      Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> componentProvider,
      Provider<SourceEmitter> stateProvider, Provider<ExoPlayerWrapper> analyticsProvider) {
    this.sessionIdProvider = sessionIdProvider;
    this.scopeProvider = scopeProvider;
    this.componentProvider = componentProvider;
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Session get() {
    // Providers are resolved left to right; an exception from any of them aborts before a Session
    // is constructed.
    return createSession(sessionIdProvider.get(), scopeProvider.get(), componentProvider.get(), stateProvider.get(), analyticsProvider.get());
  }

  public static SessionFactory create(Provider<String> sessionIdProvider,
      Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> componentProvider,
      Provider<SourceEmitter> stateProvider, Provider<ExoPlayerWrapper> analyticsProvider) {
    return new SessionFactory(sessionIdProvider, scopeProvider, componentProvider, stateProvider, analyticsProvider);
  }

  public static Session createSession(String sessionId, ScopeProvider scopeProvider,
      SourceStore2 componentProvider, SourceEmitter stateProvider,
      ExoPlayerWrapper analyticsProvider) {
    // Passes the objects straight to the Session constructor in the same order they arrive.
    return new Session(sessionId, scopeProvider, componentProvider, stateProvider, analyticsProvider);
  }
}
