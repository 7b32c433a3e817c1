/*
 * Creates PlayerErrorReporter objects from three providers: the deficiency package's
 * ErrorReporter, the ExoPlayerWrapper and the SourceProvider. get() resolves them in that order on
 * every call and builds a new reporter through newInstance. create and the constructor only store
 * the providers.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RendererFactory implements Factory<PlayerErrorReporter> {
  /**
   * The deficiency ErrorReporter is written fully qualified at each use because no import brings
   * that type in.
   */
  private final Provider<com.bitmovin.player.core.deficiency.ErrorReporter> errorReporterProvider;

  private final Provider<ExoPlayerWrapper> exoPlayerWrapperProvider;

  private final Provider<SourceProvider> sourceProvider;

  public RendererFactory(Provider<com.bitmovin.player.core.deficiency.ErrorReporter> errorReporterProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider, Provider<SourceProvider> sourceProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PlayerErrorReporter get() {
    // If a provider throws, the call stops before later providers are queried and no reporter is
    // built.
    return newInstance(errorReporterProvider.get(), exoPlayerWrapperProvider.get(), sourceProvider.get());
  }

  public static RendererFactory create(
      Provider<com.bitmovin.player.core.deficiency.ErrorReporter> errorReporterProvider,
      Provider<ExoPlayerWrapper> exoPlayerWrapperProvider, Provider<SourceProvider> sourceProvider) {
    return new RendererFactory(errorReporterProvider, exoPlayerWrapperProvider, sourceProvider);
  }

  public static PlayerErrorReporter newInstance(
      com.bitmovin.player.core.deficiency.ErrorReporter errorReporter,
      ExoPlayerWrapper exoPlayerWrapper, SourceProvider sourceProvider) {
    return new PlayerErrorReporter(errorReporter, exoPlayerWrapper, sourceProvider);
  }
}
