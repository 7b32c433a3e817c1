/*
 * Builds a HandlerLoader from an Android Handler and a PlayerEventEmitter. Both providers are read
 * on each get() call, and each call returns a newly constructed HandlerLoader.
 */
package com.bitmovin.player.core.chromecast;

import android.os.Handler;

import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerLoaderFactory implements Factory<HandlerLoader> {
  private final Provider<Handler> handlerProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  public HandlerLoaderFactory(Provider<Handler> handlerProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider) {
    this.handlerProvider = handlerProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
  }

  @Override
  public HandlerLoader get() {
    // The Handler provider is read before the emitter provider, and neither value is cached
    // between calls.
    return newInstance(handlerProvider.get(), playerEventEmitterProvider.get());
  }

  public static HandlerLoaderFactory create(Provider<Handler> handlerProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider) {
    return new HandlerLoaderFactory(handlerProvider, playerEventEmitterProvider);
  }

  /**
   * Callers that already hold a Handler and an emitter can use this to skip the Provider layer
   * entirely.
   */
  public static HandlerLoader newInstance(Handler handler, PlayerEventEmitter playerEventEmitter) {
    return new HandlerLoader(handler, playerEventEmitter);
  }
}
