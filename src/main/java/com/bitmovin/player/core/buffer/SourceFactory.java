/*
 * Builds a StoreBufferApi around a ContextStore. The provider stays unresolved until get(), which
 * creates a new StoreBufferApi on every call.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.sourcestate.ContextStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceFactory implements Factory<StoreBufferApi> {
  private final Provider<ContextStore> contextStoreProvider;

  public SourceFactory(Provider<ContextStore> contextStoreProvider) {
    this.contextStoreProvider = contextStoreProvider;
  }

  @Override
  public StoreBufferApi get() {
    // The constructor stores the provider without a check, so a null contextStoreProvider fails
    // here with a NullPointerException and not at construction.
    return newInstance(contextStoreProvider.get());
  }

  public static SourceFactory create(Provider<ContextStore> contextStoreProvider) {
    return new SourceFactory(contextStoreProvider);
  }

  public static StoreBufferApi newInstance(ContextStore contextStore) {
    return new StoreBufferApi(contextStore);
  }
}
