/*
 * Supplies DefaultDataSourceFactoryProvider instances by resolving a Context provider, a
 * ConfigService provider and a BandwidthMeter provider on each get() and passing the values to the
 * product's constructor. The fields named eventEmitter and networkConfig hold the ConfigService
 * and the BandwidthMeter.
 */
package com.bitmovin.player.core.datasource;

import android.content.Context;

import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.network.BandwidthMeter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadCacheFactory implements Factory<DefaultDataSourceFactoryProvider> {
  private final Provider<Context> context;

  private final Provider<ConfigService> eventEmitter;

  private final Provider<BandwidthMeter> networkConfig;

  public DownloadCacheFactory(
      Provider<Context> context, Provider<ConfigService> eventEmitter,
      Provider<BandwidthMeter> networkConfig) {
    this.context = context;
    this.eventEmitter = eventEmitter;
    this.networkConfig = networkConfig;
  }

  @Override
  public DefaultDataSourceFactoryProvider get() {
    return newInstance(context.get(), eventEmitter.get(), networkConfig.get());
  }

  public static DownloadCacheFactory create(Provider<Context> context,
      Provider<ConfigService> eventEmitter, Provider<BandwidthMeter> networkConfig) {
    return new DownloadCacheFactory(context, eventEmitter, networkConfig);
  }

  /**
   * Builds the product from values the caller already holds and skips the providers. In contrast,
   * create only wraps providers and builds nothing.
   */
  public static DefaultDataSourceFactoryProvider newInstance(Context context,
      ConfigService eventEmitter, BandwidthMeter networkConfig) {
    return new DefaultDataSourceFactoryProvider(context, eventEmitter, networkConfig);
  }
}
