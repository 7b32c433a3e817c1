/*
 * Yields the CastListenerRegistration from PlaybackSourceModule's provideTrackSource(). get()
 * routes the stored module through the static provideTrackSource(), which calls it directly and
 * returns the result unchecked, including null.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class TrackSourceFactory implements Factory<com.bitmovin.player.core.chromecast.CastListenerRegistration> {
  private final PlaybackSourceModule module;

  public TrackSourceFactory(PlaybackSourceModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.chromecast.CastListenerRegistration get() {
    return provideTrackSource(module);
  }

  public static TrackSourceFactory create(PlaybackSourceModule module) {
    return new TrackSourceFactory(module);
  }

  public static com.bitmovin.player.core.chromecast.CastListenerRegistration provideTrackSource(
      PlaybackSourceModule instance) {
    return instance.provideTrackSource();
  }
}
