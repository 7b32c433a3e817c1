/*
 * Returns the chromecast ClockProvider supplied by PlaybackSourceModule's provideManifestSource().
 * get() routes the stored module through the static method, which adds no null check, so the
 * module's result reaches the caller even when it is null.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class ManifestSourceFactory implements Factory<com.bitmovin.player.core.chromecast.ClockProvider> {
  private final PlaybackSourceModule module;

  public ManifestSourceFactory(PlaybackSourceModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.chromecast.ClockProvider get() {
    return provideManifestSource(module);
  }

  public static ManifestSourceFactory create(PlaybackSourceModule module) {
    return new ManifestSourceFactory(module);
  }

  public static com.bitmovin.player.core.chromecast.ClockProvider provideManifestSource(PlaybackSourceModule instance) {
    return instance.provideManifestSource();
  }
}
