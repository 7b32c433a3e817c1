/*
 * Builds DefaultMediaSourceFactoryProvider objects for Dagger. It holds six providers, and each
 * get() call resolves all of them and hands the values to newInstance, which calls the product's
 * constructor. Because newInstance uses new, every get() returns a separate
 * DefaultMediaSourceFactoryProvider, even when the providers return shared objects. The field and
 * parameter names do not match their types: eventEmitter holds ConfigService, manifestCache holds
 * the UtcTimestampProvider and drmSessionStore holds CompositeLoaderFactoryImpl. Check the wiring
 * by type and position, not by name.
 */
package com.bitmovin.player.core.datasource;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;

import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.dash3.CustomDashMediaSource;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.mediasource.CompositeLoaderFactoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashSourceFactory implements Factory<DefaultMediaSourceFactoryProvider> {
  private final Provider<ConfigService> eventEmitter;

  private final Provider<SourceLiveConfig> liveConfig;

  private final Provider<CustomDashMediaSource.UtcTimestampProvider> manifestCache;

  private final Provider<CompositeLoaderFactoryImpl> drmSessionStore;

  private final Provider<BaseUrlExclusionList> exclusionList;

  private final Provider<SourceEmitter> mediaSourceConfig;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public DashSourceFactory(Provider<ConfigService> eventEmitter,
      Provider<SourceLiveConfig> liveConfig,
      Provider<CustomDashMediaSource.UtcTimestampProvider> manifestCache,
      Provider<CompositeLoaderFactoryImpl> drmSessionStore,
      Provider<BaseUrlExclusionList> exclusionList, Provider<SourceEmitter> mediaSourceConfig) {
    this.eventEmitter = eventEmitter;
    this.liveConfig = liveConfig;
    this.manifestCache = manifestCache;
    this.drmSessionStore = drmSessionStore;
    this.exclusionList = exclusionList;
    this.mediaSourceConfig = mediaSourceConfig;
  }

  @Override
  public DefaultMediaSourceFactoryProvider get() {
    // Arguments go in by position, in constructor order. Each provider's get() is called once per
    // call, in field order, so a provider that creates objects may create a new one here.
    return newInstance(eventEmitter.get(), liveConfig.get(), manifestCache.get(), drmSessionStore.get(), exclusionList.get(), mediaSourceConfig.get());
  }

  public static DashSourceFactory create(Provider<ConfigService> eventEmitter,
      Provider<SourceLiveConfig> liveConfig,
      Provider<CustomDashMediaSource.UtcTimestampProvider> manifestCache,
      Provider<CompositeLoaderFactoryImpl> drmSessionStore,
      Provider<BaseUrlExclusionList> exclusionList, Provider<SourceEmitter> mediaSourceConfig) {
    return new DashSourceFactory(eventEmitter, liveConfig, manifestCache, drmSessionStore, exclusionList, mediaSourceConfig);
  }

  /**
   * Builds the product directly from values that are already resolved. No provider is involved.
   */
  public static DefaultMediaSourceFactoryProvider newInstance(ConfigService eventEmitter,
      SourceLiveConfig liveConfig, CustomDashMediaSource.UtcTimestampProvider manifestCache,
      CompositeLoaderFactoryImpl drmSessionStore, BaseUrlExclusionList exclusionList,
      SourceEmitter mediaSourceConfig) {
    return new DefaultMediaSourceFactoryProvider(eventEmitter, liveConfig, manifestCache, drmSessionStore, exclusionList, mediaSourceConfig);
  }
}
