/*
 * Supplies ExoSeekController instances that wrap the ExoPlayerWrapper resolved from the single
 * provider. Each get() builds a new controller through newInstance, and create only stores the
 * provider without resolving it.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamCacheFactory implements Factory<ExoSeekController> {
  private final Provider<ExoPlayerWrapper> settingsStore;

  public StreamCacheFactory(Provider<ExoPlayerWrapper> settingsStore) {
    this.settingsStore = settingsStore;
  }

  @Override
  public ExoSeekController get() {
    return newInstance(settingsStore.get());
  }

  public static StreamCacheFactory create(Provider<ExoPlayerWrapper> settingsStore) {
    return new StreamCacheFactory(settingsStore);
  }

  public static ExoSeekController newInstance(ExoPlayerWrapper settingsStore) {
    return new ExoSeekController(settingsStore);
  }
}
