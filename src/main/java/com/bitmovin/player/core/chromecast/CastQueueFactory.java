/*
 * Builds a CastListenerRegistration from the CastContext and a CastSessionListener. Both providers
 * are read on each get() call, and each call returns a new registration.
 */
package com.bitmovin.player.core.chromecast;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastQueueFactory implements Factory<CastListenerRegistration> {
  private final Provider<CastContext> castContextProvider;

  /**
   * Supplies the CastSessionListener type that SourceDependencyFactory builds, and the
   * registration receives it together with the CastContext.
   */
  private final Provider<CastSessionListener> castSessionListenerProvider;

  public CastQueueFactory(Provider<CastContext> castContextProvider,
      Provider<CastSessionListener> castSessionListenerProvider) {
    this.castContextProvider = castContextProvider;
    this.castSessionListenerProvider = castSessionListenerProvider;
  }

  @Override
  public CastListenerRegistration get() {
    // The CastContext is read before the listener, so its provider runs first.
    return newInstance(castContextProvider.get(), castSessionListenerProvider.get());
  }

  public static CastQueueFactory create(Provider<CastContext> castContextProvider,
      Provider<CastSessionListener> castSessionListenerProvider) {
    return new CastQueueFactory(castContextProvider, castSessionListenerProvider);
  }

  public static CastListenerRegistration newInstance(CastContext castContext,
      CastSessionListener castSessionListener) {
    return new CastListenerRegistration(castContext, castSessionListener);
  }
}
