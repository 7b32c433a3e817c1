/*
 * Returns the CastSourceLoader produced by RendererModule's provideRendererFactory(). get() passes
 * the stored module to the static provideRendererFactory(), which calls the module directly and
 * returns its result without a null check.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.chromecast.CastSourceLoader;

import dagger.internal.Factory;

public final class RendererFactoryFactory implements Factory<CastSourceLoader> {
  private final RendererModule module;

  public RendererFactoryFactory(RendererModule module) {
    this.module = module;
  }

  @Override
  public CastSourceLoader get() {
    return provideRendererFactory(module);
  }

  public static RendererFactoryFactory create(RendererModule module) {
    return new RendererFactoryFactory(module);
  }

  public static CastSourceLoader provideRendererFactory(RendererModule instance) {
    return instance.provideRendererFactory();
  }
}
