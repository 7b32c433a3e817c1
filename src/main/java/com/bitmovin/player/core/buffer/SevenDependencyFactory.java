/*
 * Builds a SourceBufferMonitor from seven dependencies: a String value, a SourceStore2, a
 * ScopeProvider, a BufferPositionProvider, an ExoPlayerWrapper, a SourceEmitter and a
 * DependencyCreator. The constructor keeps only the Provider handles, and nothing is resolved
 * until get() reads each provider once and passes the results to newInstance. create and the
 * constructor are equivalent ways to obtain the factory. Callers that already hold resolved values
 * can call newInstance and skip the providers altogether.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.DependencyCreator;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SevenDependencyFactory implements Factory<SourceBufferMonitor> {
  /**
   * Supplies the String that is passed first to SourceBufferMonitor, and it is read again on every
   * get() call.
   */
  private final Provider<String> stringProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<BufferPositionProvider> bufferPositionProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  private final Provider<SourceEmitter> sourceEmitterProvider;

  private final Provider<DependencyCreator> dependencyCreatorProvider;

  public SevenDependencyFactory(Provider<String> stringProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<ScopeProvider> scopeProvider, Provider<BufferPositionProvider> bufferPositionProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider, Provider<SourceEmitter> sourceEmitterProvider,
      Provider<DependencyCreator> dependencyCreatorProvider) {
    this.stringProvider = stringProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.scopeProvider = scopeProvider;
    this.bufferPositionProvider = bufferPositionProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    this.sourceEmitterProvider = sourceEmitterProvider;
    this.dependencyCreatorProvider = dependencyCreatorProvider;
  }

  @Override
  public SourceBufferMonitor get() {
    // Each provider is read exactly once per call, from left to right in Java's argument
    // evaluation order, so any provider whose get() has side effects runs in this sequence.
    return newInstance(stringProvider.get(), sourceStoreProvider.get(), scopeProvider.get(), bufferPositionProvider.get(), exoPlayerWrapperProvider.get(), sourceEmitterProvider.get(), dependencyCreatorProvider.get());
  }

  public static SevenDependencyFactory create(Provider<String> stringProvider,
      Provider<SourceStore2> sourceStoreProvider, Provider<ScopeProvider> scopeProvider,
      Provider<BufferPositionProvider> bufferPositionProvider, Provider<ExoPlayerWrapper> exoPlayerWrapperProvider,
      Provider<SourceEmitter> sourceEmitterProvider, Provider<DependencyCreator> dependencyCreatorProvider) {
    return new SevenDependencyFactory(stringProvider, sourceStoreProvider, scopeProvider, bufferPositionProvider, exoPlayerWrapperProvider, sourceEmitterProvider, dependencyCreatorProvider);
  }

  /**
   * Calls the constructor directly with no caching, so two calls with the same arguments produce
   * two distinct monitors.
   */
  public static SourceBufferMonitor newInstance(String string, SourceStore2 sourceStore,
      ScopeProvider scope, BufferPositionProvider bufferPositionProvider, ExoPlayerWrapper exoPlayerWrapper,
      SourceEmitter sourceEmitter, DependencyCreator dependencyCreator) {
    return new SourceBufferMonitor(string, sourceStore, scope, bufferPositionProvider, exoPlayerWrapper, sourceEmitter, dependencyCreator);
  }
}
