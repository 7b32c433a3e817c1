/*
 * Builds AdManager instances for dependency injection. create() wraps six providers, and each
 * get() pulls one value from every provider and passes them through newInstance() to the AdManager
 * constructor. Nothing is cached here, so every get() yields a new AdManager. Whether the injected
 * dependencies are shared depends on the providers that are passed in.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.tracking.AdTracker;
import com.bitmovin.player.core.tracking2.AdReporter;
import com.bitmovin.player.core.di.MetadataComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerCoreFactory implements Factory<AdManager> {
  /**
   * The field names do not follow their types: bufferProvider supplies the AdReporter,
   * cacheProvider the AdTracker and metricsProvider the MetadataComponent.Factory, so match fields
   * by type when editing.
   */
  private final Provider<PlayerEventEmitter> sourceProvider;

  private final Provider<PlayerConfig> configProvider;

  private final Provider<ViewGroupHolder> handlerProvider;

  private final Provider<AdReporter> bufferProvider;

  private final Provider<AdTracker> cacheProvider;

  private final Provider<MetadataComponent.Factory> metricsProvider;

  public PlayerCoreFactory(Provider<PlayerEventEmitter> sourceProvider,
      Provider<PlayerConfig> configProvider, Provider<ViewGroupHolder> handlerProvider,
      Provider<AdReporter> bufferProvider, Provider<AdTracker> cacheProvider,
      Provider<MetadataComponent.Factory> metricsProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.handlerProvider = handlerProvider;
    this.bufferProvider = bufferProvider;
    this.cacheProvider = cacheProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public AdManager get() {
    // Providers are queried in constructor order, and an exception from any one stops the work
    // before an AdManager is built.
    return newInstance(sourceProvider.get(), configProvider.get(), handlerProvider.get(), bufferProvider.get(), cacheProvider.get(), metricsProvider.get());
  }

  public static PlayerCoreFactory create(Provider<PlayerEventEmitter> sourceProvider,
      Provider<PlayerConfig> configProvider, Provider<ViewGroupHolder> handlerProvider,
      Provider<AdReporter> bufferProvider, Provider<AdTracker> cacheProvider,
      Provider<MetadataComponent.Factory> metricsProvider) {
    return new PlayerCoreFactory(sourceProvider, configProvider, handlerProvider, bufferProvider, cacheProvider, metricsProvider);
  }

  /**
   * Takes values that are already resolved, so it can build an AdManager without any providers.
   */
  public static AdManager newInstance(PlayerEventEmitter source, PlayerConfig config,
      ViewGroupHolder handler, AdReporter buffer, AdTracker cache,
      MetadataComponent.Factory metrics) {
    return new AdManager(source, config, handler, buffer, cache, metrics);
  }
}
