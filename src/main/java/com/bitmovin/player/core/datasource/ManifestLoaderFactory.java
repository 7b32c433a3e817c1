/*
 * Creates a DefaultSubtitleSourceProvider from a SourceReporter and an ExoPlayerWrapper. get()
 * resolves both providers at call time and routes them through newInstance, so every call yields a
 * new object. The field names httpDataSourceFactory and settingsStore describe neither type, so
 * the order that must match the product's constructor is SourceReporter, then ExoPlayerWrapper.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.player.core.deficiency.SourceReporter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManifestLoaderFactory implements Factory<DefaultSubtitleSourceProvider> {
  private final Provider<SourceReporter> httpDataSourceFactory;

  private final Provider<ExoPlayerWrapper> settingsStore;

  public ManifestLoaderFactory(Provider<SourceReporter> httpDataSourceFactory,
      Provider<ExoPlayerWrapper> settingsStore) {
    this.httpDataSourceFactory = httpDataSourceFactory;
    this.settingsStore = settingsStore;
  }

  @Override
  public DefaultSubtitleSourceProvider get() {
    return newInstance(httpDataSourceFactory.get(), settingsStore.get());
  }

  public static ManifestLoaderFactory create(Provider<SourceReporter> httpDataSourceFactory,
      Provider<ExoPlayerWrapper> settingsStore) {
    return new ManifestLoaderFactory(httpDataSourceFactory, settingsStore);
  }

  public static DefaultSubtitleSourceProvider newInstance(SourceReporter httpDataSourceFactory,
      ExoPlayerWrapper settingsStore) {
    return new DefaultSubtitleSourceProvider(httpDataSourceFactory, settingsStore);
  }
}
