/*
 * Builds SourceEntry objects from a source id, a SourceEmitter, a SourceStore2 and a
 * SourceProvider. get() resolves all four providers, in that order, on each call and passes the
 * values through newInstance to the SourceEntry constructor, creating a new entry every time.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceFactory implements Factory<SourceEntry> {
  /**
   * The id comes from a Provider<String>, so whatever String the graph binds becomes the entry's
   * id. Nothing here checks it for null, empty or duplicate values.
   */
  private final Provider<String> sourceIdProvider;

  private final Provider<SourceEmitter> sourceEmitterProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<SourceProvider> sourceProvider;

  public SourceFactory(Provider<String> sourceIdProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceProvider> sourceProvider) {
    this.sourceIdProvider = sourceIdProvider;
    this.sourceEmitterProvider = sourceEmitterProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SourceEntry get() {
    return newInstance(sourceIdProvider.get(), sourceEmitterProvider.get(), sourceStoreProvider.get(), sourceProvider.get());
  }

  public static SourceFactory create(Provider<String> sourceIdProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<SourceProvider> sourceProvider) {
    return new SourceFactory(sourceIdProvider, sourceEmitterProvider, sourceStoreProvider, sourceProvider);
  }

  public static SourceEntry newInstance(String sourceId, SourceEmitter sourceEmitter,
      SourceStore2 sourceStore, SourceProvider sourceProvider) {
    return new SourceEntry(sourceId, sourceEmitter, sourceStore, sourceProvider);
  }
}
