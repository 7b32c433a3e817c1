/*
 * Returns the latency PlaybackTimeProvider that RendererModule's provideSeekHandler() yields.
 * get() forwards the stored module to the static provideSeekHandler(), which calls the module and
 * returns its result unchecked, so a null passes through.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class SeekHandlerFactory implements Factory<com.bitmovin.player.core.latency.PlaybackTimeProvider> {
  private final RendererModule module;

  public SeekHandlerFactory(RendererModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.latency.PlaybackTimeProvider get() {
    return provideSeekHandler(module);
  }

  public static SeekHandlerFactory create(RendererModule module) {
    return new SeekHandlerFactory(module);
  }

  public static com.bitmovin.player.core.latency.PlaybackTimeProvider provideSeekHandler(
      RendererModule instance) {
    return instance.provideSeekHandler();
  }
}
