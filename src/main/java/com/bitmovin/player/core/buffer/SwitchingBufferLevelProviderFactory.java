/*
 * Builds a SwitchingBufferLevelProvider from a SourceStore2 and a LocalBufferLevelProvider. Both
 * are looked up only when get() runs, and every call builds a new SwitchingBufferLevelProvider.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchingBufferLevelProviderFactory implements Factory<SwitchingBufferLevelProvider> {
  private final Provider<SourceStore2> sourceStoreProvider;

  /**
   * Supplies LocalBufferLevelProvider, the type StringSourceFactory creates. This class calls
   * get() on it once per get() of its own, so whether one instance is shared depends on how that
   * provider is bound.
   */
  private final Provider<LocalBufferLevelProvider> localBufferLevelProvider;

  public SwitchingBufferLevelProviderFactory(Provider<SourceStore2> sourceStoreProvider,
      Provider<LocalBufferLevelProvider> localBufferLevelProvider) {
    this.sourceStoreProvider = sourceStoreProvider;
    this.localBufferLevelProvider = localBufferLevelProvider;
  }

  @Override
  public SwitchingBufferLevelProvider get() {
    return newInstance(sourceStoreProvider.get(), localBufferLevelProvider.get());
  }

  public static SwitchingBufferLevelProviderFactory create(Provider<SourceStore2> sourceStoreProvider,
      Provider<LocalBufferLevelProvider> localBufferLevelProvider) {
    return new SwitchingBufferLevelProviderFactory(sourceStoreProvider, localBufferLevelProvider);
  }

  public static SwitchingBufferLevelProvider newInstance(SourceStore2 sourceStore,
      LocalBufferLevelProvider localBufferLevelProvider) {
    return new SwitchingBufferLevelProvider(sourceStore, localBufferLevelProvider);
  }
}
