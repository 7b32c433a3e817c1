/*
 * Builds SessionTracker instances for dependency injection from a SourceStore2, a
 * PlayerTrackSelector and a ScopeProvider. On every get() it resolves each provider and forwards
 * the values through newInstance() to the SessionTracker constructor. Unlike the other session
 * factories, this one takes the ScopeProvider last, matching the order of the SessionTracker
 * constructor.
 */
package com.bitmovin.player.core.factory.session;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionTrackerFactory implements Factory<SessionTracker> {
  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<PlayerTrackSelector> trackSelectorProvider;

  private final Provider<ScopeProvider> scopeProvider;

  public SessionTrackerFactory(Provider<SourceStore2> sourceStoreProvider,
      Provider<PlayerTrackSelector> trackSelectorProvider, Provider<ScopeProvider> scopeProvider) {
    this.sourceStoreProvider = sourceStoreProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SessionTracker get() {
    // Providers are queried source store first and scope last, and a failure in one skips the
    // rest.
    return newInstance(sourceStoreProvider.get(), trackSelectorProvider.get(), scopeProvider.get());
  }

  public static SessionTrackerFactory create(Provider<SourceStore2> sourceStoreProvider,
      Provider<PlayerTrackSelector> trackSelectorProvider, Provider<ScopeProvider> scopeProvider) {
    return new SessionTrackerFactory(sourceStoreProvider, trackSelectorProvider, scopeProvider);
  }

  /**
   * Keep this order aligned with the SessionTracker constructor whenever either one changes.
   */
  public static SessionTracker newInstance(SourceStore2 sourceStore, PlayerTrackSelector trackSelector,
      ScopeProvider scopeProvider) {
    return new SessionTracker(sourceStore, trackSelector, scopeProvider);
  }
}
