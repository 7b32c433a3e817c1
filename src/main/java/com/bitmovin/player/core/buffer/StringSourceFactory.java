/*
 * Builds a LocalBufferLevelProvider from a String value, a SourceStore2 and a LoadControl. get()
 * reads the three providers once per call and passes them to newInstance, so each call creates a
 * separate LocalBufferLevelProvider.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.factory.cache.LoadControl;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type this factory produces is the input that SwitchingBufferLevelProviderFactory requests
 * through its localBufferLevelProvider field.
 */
public final class StringSourceFactory implements Factory<LocalBufferLevelProvider> {
  private final Provider<String> stringProvider;

  private final Provider<SourceStore2> sourceStoreProvider;

  private final Provider<LoadControl> loadControlProvider;

  public StringSourceFactory(Provider<String> stringProvider, Provider<SourceStore2> sourceStoreProvider,
      Provider<LoadControl> loadControlProvider) {
    this.stringProvider = stringProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.loadControlProvider = loadControlProvider;
  }

  @Override
  public LocalBufferLevelProvider get() {
    // The LoadControl read here is the same type that ScopeDependencyFactory injects.
    return newInstance(stringProvider.get(), sourceStoreProvider.get(), loadControlProvider.get());
  }

  public static StringSourceFactory create(Provider<String> stringProvider,
      Provider<SourceStore2> sourceStoreProvider, Provider<LoadControl> loadControlProvider) {
    return new StringSourceFactory(stringProvider, sourceStoreProvider, loadControlProvider);
  }

  public static LocalBufferLevelProvider newInstance(String string, SourceStore2 sourceStore,
      LoadControl loadControl) {
    return new LocalBufferLevelProvider(string, sourceStore, loadControl);
  }
}
