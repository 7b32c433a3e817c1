/*
 * Builds a SourceBufferPositionTranslator from a String value, a SourceStore2 and a
 * CompositeLoaderFactoryImpl. The providers are held unresolved and are read in that order each
 * time get() runs. Each call produces a new translator through newInstance.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.mediasource.CompositeLoaderFactoryImpl;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringScopedFactory implements Factory<SourceBufferPositionTranslator> {
  private final Provider<String> stringProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  /**
   * The field is typed to the concrete CompositeLoaderFactoryImpl and not to an interface, so
   * whatever binds it must supply that exact class.
   */
  private final Provider<CompositeLoaderFactoryImpl> loaderFactoryProvider;

  public StringScopedFactory(Provider<String> stringProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<CompositeLoaderFactoryImpl> loaderFactoryProvider) {
    this.stringProvider = stringProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
  }

  @Override
  public SourceBufferPositionTranslator get() {
    return newInstance(stringProvider.get(), sourceStoreProvider.get(), loaderFactoryProvider.get());
  }

  public static StringScopedFactory create(Provider<String> stringProvider,
      Provider<SourceStore2> sourceStoreProvider, Provider<CompositeLoaderFactoryImpl> loaderFactoryProvider) {
    return new StringScopedFactory(stringProvider, sourceStoreProvider, loaderFactoryProvider);
  }

  /**
   * Arguments go to the SourceBufferPositionTranslator constructor in the same order, and nothing
   * is validated here.
   */
  public static SourceBufferPositionTranslator newInstance(String string, SourceStore2 sourceStore,
      CompositeLoaderFactoryImpl loaderFactory) {
    return new SourceBufferPositionTranslator(string, sourceStore, loaderFactory);
  }
}
