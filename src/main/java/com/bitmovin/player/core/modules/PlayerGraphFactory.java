package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.ads.AdErrorCallback;
import com.bitmovin.player.core.ads.AdLoader;
import com.bitmovin.player.core.ads.AdvertisingFactory;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.player.VideoAdPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AdLoader built by AdsServiceModule's companion provideAdLoader from a VideoAdPlayer,
 * a PlayerEventEmitter, an AdvertisingFactory and an AdErrorCallback. get() resolves the four
 * Providers at call time and delegates to the static provideGraph, which rejects a null result.
 */
public final class PlayerGraphFactory implements Factory<AdLoader> {
  private final Provider<VideoAdPlayer> eventBusProvider;

  private final Provider<PlayerEventEmitter> settingsProvider;

  private final Provider<AdvertisingFactory> queueProvider;

  private final Provider<AdErrorCallback> trackSelectorProvider;

  /**
   * Only stores the Providers; nothing is resolved until get().
   */
  public PlayerGraphFactory(Provider<VideoAdPlayer> eventBusProvider,
      Provider<PlayerEventEmitter> settingsProvider, Provider<AdvertisingFactory> queueProvider,
      Provider<AdErrorCallback> trackSelectorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.queueProvider = queueProvider;
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public AdLoader get() {
    // All four Providers are resolved on every get(), left to right; this factory caches none of
    // them.
    return provideGraph(eventBusProvider.get(), settingsProvider.get(), queueProvider.get(), trackSelectorProvider.get());
  }

  public static PlayerGraphFactory create(Provider<VideoAdPlayer> eventBusProvider,
      Provider<PlayerEventEmitter> settingsProvider, Provider<AdvertisingFactory> queueProvider,
      Provider<AdErrorCallback> trackSelectorProvider) {
    return new PlayerGraphFactory(eventBusProvider, settingsProvider, queueProvider, trackSelectorProvider);
  }

  public static AdLoader provideGraph(VideoAdPlayer eventBus, PlayerEventEmitter settings,
      AdvertisingFactory queue, AdErrorCallback trackSelector) {
    // checkNotNullFromProvides throws when provideAdLoader yields null, so callers of get() can
    // rely on a non-null AdLoader.
    return Preconditions.checkNotNullFromProvides(AdsServiceModule.Companion.provideAdLoader(eventBus, settings, queue, trackSelector));
  }
}
