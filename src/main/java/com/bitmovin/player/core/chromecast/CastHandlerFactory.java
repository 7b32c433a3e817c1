/*
 * Builds a CastPlayer of this package from six inputs: the Cast framework CastContext, an Android
 * Handler, a PlayerEventEmitter, a SourceProvider, a CafStateConverter and a CastSourcesMapper.
 * All six Provider handles are captured in the constructor. get() reads them in that order and
 * calls newInstance, which creates a new CastPlayer each time. The CafStateConverter it takes is
 * the type that CastProviderFactory produces.
 */
package com.bitmovin.player.core.chromecast;

import android.os.Handler;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * CastPlayer is neither imported nor qualified here, so it resolves to
 * com.bitmovin.player.core.chromecast.CastPlayer. NineDependencyFactory instead imports
 * com.bitmovin.player.core.cast.CastPlayer, which is a different type despite the shared simple
 * name.
 */
public final class CastHandlerFactory implements Factory<CastPlayer> {
  private final Provider<CastContext> castContextProvider;

  /**
   * The Handler is passed through unchanged, so the Looper it is tied to is fixed by whoever
   * created the injected instance.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<PlayerEventEmitter> playerEventEmitterProvider;

  private final Provider<SourceProvider> sourceProvider;

  private final Provider<CafStateConverter> cafStateConverterProvider;

  private final Provider<CastSourcesMapper> castSourcesMapperProvider;

  public CastHandlerFactory(Provider<CastContext> castContextProvider,
      Provider<Handler> handlerProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<SourceProvider> sourceProvider, Provider<CafStateConverter> cafStateConverterProvider,
      Provider<CastSourcesMapper> castSourcesMapperProvider) {
    this.castContextProvider = castContextProvider;
    this.handlerProvider = handlerProvider;
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.sourceProvider = sourceProvider;
    this.cafStateConverterProvider = cafStateConverterProvider;
    this.castSourcesMapperProvider = castSourcesMapperProvider;
  }

  @Override
  public CastPlayer get() {
    return newInstance(castContextProvider.get(), handlerProvider.get(), playerEventEmitterProvider.get(), sourceProvider.get(), cafStateConverterProvider.get(), castSourcesMapperProvider.get());
  }

  public static CastHandlerFactory create(Provider<CastContext> castContextProvider,
      Provider<Handler> handlerProvider, Provider<PlayerEventEmitter> playerEventEmitterProvider,
      Provider<SourceProvider> sourceProvider, Provider<CafStateConverter> cafStateConverterProvider,
      Provider<CastSourcesMapper> castSourcesMapperProvider) {
    return new CastHandlerFactory(castContextProvider, handlerProvider, playerEventEmitterProvider, sourceProvider, cafStateConverterProvider, castSourcesMapperProvider);
  }

  public static CastPlayer newInstance(CastContext castContext, Handler handler,
      PlayerEventEmitter playerEventEmitter, SourceProvider sourceProvider, CafStateConverter cafStateConverter,
      CastSourcesMapper castSourcesMapper) {
    return new CastPlayer(castContext, handler, playerEventEmitter, sourceProvider, cafStateConverter, castSourcesMapper);
  }
}
