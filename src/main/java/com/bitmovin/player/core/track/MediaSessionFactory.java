/*
 * Produces ActivePeriodProcessor objects for Dagger from six injected providers: a String, a
 * ScopeProvider, a SourceProvider, a SourceStore2, a SourceEmitter and an ExoPlayerWrapper. The
 * constructor or create() stores the providers; get() reads one value from each and passes them to
 * newInstance, which calls the processor constructor, so every get() returns a new object.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSessionFactory implements Factory<ActivePeriodProcessor> {
  private final Provider<String> nameProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceProvider> loaderProvider;

  private final Provider<SourceStore2> settingsProvider;

  /**
   * Supplies the SourceEmitter, the fifth argument given to the processor constructor.
   */
  private final Provider<SourceEmitter> storageProvider;

  /**
   * Supplies the ExoPlayerWrapper, the last constructor argument.
   */
  private final Provider<ExoPlayerWrapper> storeProvider;

  public MediaSessionFactory(Provider<String> nameProvider, Provider<ScopeProvider> scopeProvider,
      Provider<SourceProvider> loaderProvider, Provider<SourceStore2> settingsProvider,
      Provider<SourceEmitter> storageProvider, Provider<ExoPlayerWrapper> storeProvider) {
    this.nameProvider = nameProvider;
    this.scopeProvider = scopeProvider;
    this.loaderProvider = loaderProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ActivePeriodProcessor get() {
    // Java evaluates these provider calls left to right, in constructor order; all six argument
    // types differ, so a misordered call fails to compile.
    return newInstance(nameProvider.get(), scopeProvider.get(), loaderProvider.get(), settingsProvider.get(), storageProvider.get(), storeProvider.get());
  }

  public static MediaSessionFactory create(Provider<String> nameProvider,
      Provider<ScopeProvider> scopeProvider, Provider<SourceProvider> loaderProvider,
      Provider<SourceStore2> settingsProvider, Provider<SourceEmitter> storageProvider,
      Provider<ExoPlayerWrapper> storeProvider) {
    return new MediaSessionFactory(nameProvider, scopeProvider, loaderProvider, settingsProvider, storageProvider, storeProvider);
  }

  /**
   * Callers that already hold the six values can skip the providers and call this directly; no
   * argument is checked here.
   */
  public static ActivePeriodProcessor newInstance(String name, ScopeProvider scopeProvider,
      SourceProvider loader, SourceStore2 settings, SourceEmitter storage,
      ExoPlayerWrapper store) {
    return new ActivePeriodProcessor(name, scopeProvider, loader, settings, storage, store);
  }
}
