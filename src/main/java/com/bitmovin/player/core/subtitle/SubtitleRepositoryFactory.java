/*
 * Produces SubtitleRepository instances from a ScopeProvider, a SourceStore2 and a SourceEmitter.
 * The providers are held from construction and resolved inside get(), which forwards them to
 * newInstance and its constructor call. Each get() builds a new repository from the providers'
 * current values. create and newInstance are the static entry points for the factory and the
 * product.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleRepositoryFactory implements Factory<SubtitleRepository> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceStore2> messageBusProvider;

  private final Provider<SourceEmitter> playerConfigProvider;

  public SubtitleRepositoryFactory(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> messageBusProvider,
      Provider<SourceEmitter> playerConfigProvider) {
    this.scopeProvider = scopeProvider;
    this.messageBusProvider = messageBusProvider;
    this.playerConfigProvider = playerConfigProvider;
  }

  @Override
  public SubtitleRepository get() {
    return newInstance(scopeProvider.get(), messageBusProvider.get(), playerConfigProvider.get());
  }

  public static SubtitleRepositoryFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> messageBusProvider,
      Provider<SourceEmitter> playerConfigProvider) {
    return new SubtitleRepositoryFactory(scopeProvider, messageBusProvider, playerConfigProvider);
  }

  /**
   * Argument order matches the SubtitleRepository constructor and is kept unchanged.
   */
  public static SubtitleRepository newInstance(ScopeProvider scopeProvider,
      SourceStore2 messageBus, SourceEmitter playerConfig) {
    return new SubtitleRepository(scopeProvider, messageBus, playerConfig);
  }
}
