/*
 * Builds CacheManager instances for dependency injection from eight providers: the Android
 * Context, a ContextStore, a ScopeProvider, a PlayerTrackSelector, a LoadControl, an analytics
 * collector, a BandwidthMeter and an ExoPlayerConfig. create() stores the providers, get()
 * resolves each one once per call, and newInstance() forwards the values to the CacheManager
 * constructor in the same order. No CacheManager is kept, so each get() returns a new one.
 */
package com.bitmovin.player.core.factory.cache;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.analytics.RendererPeriodAnalyticsCollector;
import com.bitmovin.player.core.sourcestate.ContextStore;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;
import com.bitmovin.player.core.network.BandwidthMeter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManagerFactory implements Factory<CacheManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ContextStore> storeProvider;

  private final Provider<ScopeProvider> scopeProvider;

  /**
   * From here on the field names do not describe their types. cacheProvider yields the track
   * selector, factoryProvider the LoadControl, sessionProvider the analytics collector,
   * trackerProvider the BandwidthMeter and optionsProvider the ExoPlayerConfig.
   */
  private final Provider<PlayerTrackSelector> cacheProvider;

  private final Provider<LoadControl> factoryProvider;

  private final Provider<RendererPeriodAnalyticsCollector> sessionProvider;

  private final Provider<BandwidthMeter> trackerProvider;

  private final Provider<ExoPlayerConfig> optionsProvider;

  public CacheManagerFactory(Provider<Context> contextProvider,
      Provider<ContextStore> storeProvider, Provider<ScopeProvider> scopeProvider,
      Provider<PlayerTrackSelector> cacheProvider, Provider<LoadControl> factoryProvider,
      Provider<RendererPeriodAnalyticsCollector> sessionProvider,
      Provider<BandwidthMeter> trackerProvider, Provider<ExoPlayerConfig> optionsProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.scopeProvider = scopeProvider;
    this.cacheProvider = cacheProvider;
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public CacheManager get() {
    // Values are resolved in constructor order. If any provider throws, the rest are skipped and
    // no CacheManager is made.
    return newInstance(contextProvider.get(), storeProvider.get(), scopeProvider.get(), cacheProvider.get(), factoryProvider.get(), sessionProvider.get(), trackerProvider.get(), optionsProvider.get());
  }

  public static CacheManagerFactory create(Provider<Context> contextProvider,
      Provider<ContextStore> storeProvider, Provider<ScopeProvider> scopeProvider,
      Provider<PlayerTrackSelector> cacheProvider, Provider<LoadControl> factoryProvider,
      Provider<RendererPeriodAnalyticsCollector> sessionProvider,
      Provider<BandwidthMeter> trackerProvider, Provider<ExoPlayerConfig> optionsProvider) {
    return new CacheManagerFactory(contextProvider, storeProvider, scopeProvider, cacheProvider, factoryProvider, sessionProvider, trackerProvider, optionsProvider);
  }

  /**
   * Can be called directly when all eight values are already at hand, bypassing the providers.
   */
  public static CacheManager newInstance(Context context, ContextStore store,
      ScopeProvider scopeProvider, PlayerTrackSelector cache, LoadControl factory,
      RendererPeriodAnalyticsCollector session, BandwidthMeter tracker,
      ExoPlayerConfig options) {
    return new CacheManager(context, store, scopeProvider, cache, factory, session, tracker, options);
  }
}
