/*
 * Builds SessionConfig instances for dependency injection from a String, a SourceProvider, an
 * AudioQualityProvider, a SourceReporter and an AudioTrackIdStorage. Each get() asks every
 * provider for a value and hands the values to newInstance(), which calls the SessionConfig
 * constructor. No result is cached, so each call returns a new SessionConfig.
 */
package com.bitmovin.player.core.factory.session;

import com.bitmovin.player.core.audio.AudioQualityProvider;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.deficiency.SourceReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionConfigFactory implements Factory<SessionConfig> {
  /**
   * The plain String becomes the first SessionConfig argument, and nothing here checks it for null
   * or emptiness.
   */
  private final Provider<String> stringProvider;

  private final Provider<SourceProvider> sourceProviderProvider;

  private final Provider<AudioQualityProvider> audioQualityProviderProvider;

  private final Provider<SourceReporter> sourceReporterProvider;

  private final Provider<AudioTrackIdStorage> audioTrackIdStorageProvider;

  public SessionConfigFactory(Provider<String> stringProvider,
      Provider<SourceProvider> sourceProviderProvider,
      Provider<AudioQualityProvider> audioQualityProviderProvider,
      Provider<SourceReporter> sourceReporterProvider,
      Provider<AudioTrackIdStorage> audioTrackIdStorageProvider) {
    this.stringProvider = stringProvider;
    this.sourceProviderProvider = sourceProviderProvider;
    this.audioQualityProviderProvider = audioQualityProviderProvider;
    this.sourceReporterProvider = sourceReporterProvider;
    this.audioTrackIdStorageProvider = audioTrackIdStorageProvider;
  }

  @Override
  public SessionConfig get() {
    // Values are fetched in constructor order. An exception from one provider stops the rest, and
    // nothing is built.
    return newInstance(stringProvider.get(), sourceProviderProvider.get(), audioQualityProviderProvider.get(), sourceReporterProvider.get(), audioTrackIdStorageProvider.get());
  }

  public static SessionConfigFactory create(Provider<String> stringProvider,
      Provider<SourceProvider> sourceProviderProvider,
      Provider<AudioQualityProvider> audioQualityProviderProvider,
      Provider<SourceReporter> sourceReporterProvider,
      Provider<AudioTrackIdStorage> audioTrackIdStorageProvider) {
    return new SessionConfigFactory(stringProvider, sourceProviderProvider, audioQualityProviderProvider, sourceReporterProvider, audioTrackIdStorageProvider);
  }

  /**
   * The parameter order follows the SessionConfig constructor, so reordering one requires changing
   * the other.
   */
  public static SessionConfig newInstance(String string, SourceProvider sourceProvider,
      AudioQualityProvider audioQualityProvider, SourceReporter sourceReporter,
      AudioTrackIdStorage audioTrackIdStorage) {
    return new SessionConfig(string, sourceProvider, audioQualityProvider, sourceReporter, audioTrackIdStorage);
  }
}
