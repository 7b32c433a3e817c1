/*
 * Builds DurationChangeTracker objects from a ScopeProvider, a SourceStore2 and a SourceEmitter.
 * Each get() resolves those three providers, and newInstance calls the tracker's constructor with
 * them in that order, producing a separate tracker per call.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceRepositoryFactory implements Factory<DurationChangeTracker> {
  private final Provider<ScopeProvider> scopeProvider;

  /**
   * Holds the SourceStore2 despite its name. The tracker receives it as its second argument.
   */
  private final Provider<SourceStore2> connectivityMonitor;

  private final Provider<SourceEmitter> mediaSourceConfig;

  public SourceRepositoryFactory(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> connectivityMonitor, Provider<SourceEmitter> mediaSourceConfig) {
    this.scopeProvider = scopeProvider;
    this.connectivityMonitor = connectivityMonitor;
    this.mediaSourceConfig = mediaSourceConfig;
  }

  @Override
  public DurationChangeTracker get() {
    return newInstance(scopeProvider.get(), connectivityMonitor.get(), mediaSourceConfig.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved or built until get() is called on the returned
   * factory.
   */
  public static SourceRepositoryFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> connectivityMonitor, Provider<SourceEmitter> mediaSourceConfig) {
    return new SourceRepositoryFactory(scopeProvider, connectivityMonitor, mediaSourceConfig);
  }

  public static DurationChangeTracker newInstance(ScopeProvider scopeProvider,
      SourceStore2 connectivityMonitor, SourceEmitter mediaSourceConfig) {
    return new DurationChangeTracker(scopeProvider, connectivityMonitor, mediaSourceConfig);
  }
}
