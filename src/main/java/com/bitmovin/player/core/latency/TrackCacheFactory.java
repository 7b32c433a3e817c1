/*
 * Builds CastPlaybackTimeProvider objects from the CastMessagingService held in the trackCache
 * field. get() resolves that provider on every call and newInstance constructs a new object, while
 * create only wraps the provider.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.chromecast.CastMessagingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackCacheFactory implements Factory<CastPlaybackTimeProvider> {
  private final Provider<CastMessagingService> trackCache;

  public TrackCacheFactory(Provider<CastMessagingService> trackCache) {
    this.trackCache = trackCache;
  }

  @Override
  public CastPlaybackTimeProvider get() {
    return newInstance(trackCache.get());
  }

  public static TrackCacheFactory create(Provider<CastMessagingService> trackCache) {
    return new TrackCacheFactory(trackCache);
  }

  public static CastPlaybackTimeProvider newInstance(CastMessagingService trackCache) {
    return new CastPlaybackTimeProvider(trackCache);
  }
}
