/*
 * Provides the chromecast PlaybackController obtained from PlaybackSourceModule's
 * provideSegmentSource(). get() passes the stored module to the static provideSegmentSource(),
 * which returns the module's result without any null check.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class SegmentSourceFactory implements Factory<com.bitmovin.player.core.chromecast.PlaybackController> {
  private final PlaybackSourceModule module;

  public SegmentSourceFactory(PlaybackSourceModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.chromecast.PlaybackController get() {
    return provideSegmentSource(module);
  }

  public static SegmentSourceFactory create(PlaybackSourceModule module) {
    return new SegmentSourceFactory(module);
  }

  public static com.bitmovin.player.core.chromecast.PlaybackController provideSegmentSource(PlaybackSourceModule instance) {
    return instance.provideSegmentSource();
  }
}
