package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new AdErrorEmitter, built around the PlayerEventEmitter, on every get().
 */
public final class StateFactory implements Factory<AdErrorEmitter> {
  private final Provider<PlayerEventEmitter> eventEmitterProvider;

  public StateFactory(Provider<PlayerEventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public AdErrorEmitter get() {
    return newInstance(eventEmitterProvider.get());
  }

  /**
   * Wraps the provider without calling it.
   */
  public static StateFactory create(Provider<PlayerEventEmitter> eventEmitterProvider) {
    return new StateFactory(eventEmitterProvider);
  }

  /**
   * Builds an AdErrorEmitter from an emitter that is already resolved.
   */
  public static AdErrorEmitter newInstance(PlayerEventEmitter eventEmitter) {
    return new AdErrorEmitter(eventEmitter);
  }
}
