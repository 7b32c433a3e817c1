/*
 * Produces SubtitleLoader instances from a String, a SourceStore2 and a ScopeProvider. Like the
 * other factories, it holds the providers and resolves them on each get(). The string comes from
 * its own provider, so each loader takes whatever value that provider yields at call time.
 * newInstance builds a loader directly from already resolved values.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleLoaderFactory implements Factory<SubtitleLoader> {
  private final Provider<String> urlProvider;

  private final Provider<SourceStore2> messageBusProvider;

  private final Provider<ScopeProvider> scopeProvider;

  public SubtitleLoaderFactory(Provider<String> urlProvider,
      Provider<SourceStore2> messageBusProvider, Provider<ScopeProvider> scopeProvider) {
    this.urlProvider = urlProvider;
    this.messageBusProvider = messageBusProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SubtitleLoader get() {
    return newInstance(urlProvider.get(), messageBusProvider.get(), scopeProvider.get());
  }

  public static SubtitleLoaderFactory create(Provider<String> urlProvider,
      Provider<SourceStore2> messageBusProvider, Provider<ScopeProvider> scopeProvider) {
    return new SubtitleLoaderFactory(urlProvider, messageBusProvider, scopeProvider);
  }

  public static SubtitleLoader newInstance(String url, SourceStore2 messageBus,
      ScopeProvider scopeProvider) {
    return new SubtitleLoader(url, messageBus, scopeProvider);
  }
}
