/*
 * Returns the CastSourceController that RendererModule's provideDrmProvider() supplies. get()
 * forwards the stored module to the static method of the same name, and the module's result passes
 * through unchecked, including null.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class DrmProviderFactory implements Factory<com.bitmovin.player.core.chromecast.CastSourceController> {
  private final RendererModule module;

  public DrmProviderFactory(RendererModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.chromecast.CastSourceController get() {
    return provideDrmProvider(module);
  }

  public static DrmProviderFactory create(RendererModule module) {
    return new DrmProviderFactory(module);
  }

  public static com.bitmovin.player.core.chromecast.CastSourceController provideDrmProvider(RendererModule instance) {
    return instance.provideDrmProvider();
  }
}
