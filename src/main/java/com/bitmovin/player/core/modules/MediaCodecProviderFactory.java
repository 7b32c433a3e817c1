/*
 * Yields the CastEventHandler that RendererModule's provideMediaCodecProvider() returns. get()
 * forwards the stored module to the static provideMediaCodecProvider(), which calls it without any
 * null check. The same module instance serves every call.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class MediaCodecProviderFactory implements Factory<com.bitmovin.player.core.chromecast.CastEventHandler> {
  private final RendererModule module;

  public MediaCodecProviderFactory(RendererModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.chromecast.CastEventHandler get() {
    return provideMediaCodecProvider(module);
  }

  public static MediaCodecProviderFactory create(RendererModule module) {
    return new MediaCodecProviderFactory(module);
  }

  public static com.bitmovin.player.core.chromecast.CastEventHandler provideMediaCodecProvider(RendererModule instance) {
    return instance.provideMediaCodecProvider();
  }
}
