package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.ads2.AdComponentFactoryApi;
import com.bitmovin.player.core.ads3.PlaybackClock;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.playback.AdPlayerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AdSourceRouter from the event emitter, the ad player factory, the component factory API
 * and the playback clock. Each get() builds a new instance.
 */
public final class ComponentFactory implements Factory<AdSourceRouter> {
  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  private final Provider<AdPlayerFactory> adPlayerFactoryProvider;

  private final Provider<AdComponentFactoryApi> componentFactoryApiProvider;

  private final Provider<PlaybackClock> playbackClockProvider;

  public ComponentFactory(Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<AdPlayerFactory> adPlayerFactoryProvider,
      Provider<AdComponentFactoryApi> componentFactoryApiProvider,
      Provider<PlaybackClock> playbackClockProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
    this.adPlayerFactoryProvider = adPlayerFactoryProvider;
    this.componentFactoryApiProvider = componentFactoryApiProvider;
    this.playbackClockProvider = playbackClockProvider;
  }

  @Override
  public AdSourceRouter get() {
    // The four providers are queried on each call, in declaration order. A failure in any of them
    // prevents the AdSourceRouter from being built.
    return newInstance(eventEmitterProvider.get(), adPlayerFactoryProvider.get(), componentFactoryApiProvider.get(), playbackClockProvider.get());
  }

  /**
   * Only stores the providers. Resolution is deferred to get().
   */
  public static ComponentFactory create(Provider<PlayerEventEmitter> eventEmitterProvider,
      Provider<AdPlayerFactory> adPlayerFactoryProvider,
      Provider<AdComponentFactoryApi> componentFactoryApiProvider,
      Provider<PlaybackClock> playbackClockProvider) {
    return new ComponentFactory(eventEmitterProvider, adPlayerFactoryProvider, componentFactoryApiProvider, playbackClockProvider);
  }

  /**
   * Builds an AdSourceRouter from resolved values. The parameter order mirrors the AdSourceRouter
   * constructor and must stay aligned with it.
   */
  public static AdSourceRouter newInstance(PlayerEventEmitter eventEmitter, AdPlayerFactory adPlayerFactory,
      AdComponentFactoryApi componentFactoryApi, PlaybackClock playbackClock) {
    return new AdSourceRouter(eventEmitter, adPlayerFactory, componentFactoryApi, playbackClock);
  }
}
