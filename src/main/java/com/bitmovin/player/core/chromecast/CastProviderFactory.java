/*
 * Builds a CafStateConverter from the CastContext, a CastStateListener2, a PrivateCastEmitter, a
 * PlayerEventEmitter and an Android Handler. get() reads the five providers in that order and
 * passes the values to newInstance, so each call returns a new converter. CastHandlerFactory takes
 * the product through its cafStateConverterProvider.
 */
package com.bitmovin.player.core.chromecast;

import android.os.Handler;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.events.PrivateCastEmitter;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastProviderFactory implements Factory<CafStateConverter> {
  private final Provider<CastContext> castContextProvider;

  /**
   * CastStateListener2 is not imported, so it resolves to the same-named type in this package and
   * not to a Cast framework listener.
   */
  private final Provider<CastStateListener2> castStateListenerProvider;

  private final Provider<PrivateCastEmitter> privateCastEmitterProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  private final Provider<Handler> handlerProvider;

  public CastProviderFactory(Provider<CastContext> castContextProvider,
      Provider<CastStateListener2> castStateListenerProvider, Provider<PrivateCastEmitter> privateCastEmitterProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<Handler> handlerProvider) {
    this.castContextProvider = castContextProvider;
    this.castStateListenerProvider = castStateListenerProvider;
    this.privateCastEmitterProvider = privateCastEmitterProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public CafStateConverter get() {
    // The two emitters are separate inputs, with privateCastEmitter third and playerEventEmitter
    // fourth, and each needs its own binding.
    return newInstance(castContextProvider.get(), castStateListenerProvider.get(), privateCastEmitterProvider.get(), playerEventEmitterProvider.get(), handlerProvider.get());
  }

  public static CastProviderFactory create(Provider<CastContext> castContextProvider,
      Provider<CastStateListener2> castStateListenerProvider, Provider<PrivateCastEmitter> privateCastEmitterProvider,
      Provider<PlayerEventEmitter> playerEventEmitterProvider, Provider<Handler> handlerProvider) {
    return new CastProviderFactory(castContextProvider, castStateListenerProvider, privateCastEmitterProvider, playerEventEmitterProvider, handlerProvider);
  }

  /**
   * The Handler comes last here but second in CastHandlerFactory.newInstance, so the two cast
   * factories order shared types differently and direct callers must follow each signature.
   */
  public static CafStateConverter newInstance(CastContext castContext,
      CastStateListener2 castStateListener, PrivateCastEmitter privateCastEmitter,
      PlayerEventEmitter playerEventEmitter, Handler handler) {
    return new CafStateConverter(castContext, castStateListener, privateCastEmitter, playerEventEmitter, handler);
  }
}
