/*
 * Returns the TextTrackProvider that RendererModule's provideTextTrackProvider() supplies. get()
 * sends the stored module to the static method of the same name, which delegates without a null
 * check, so every call reaches the module.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class TextTrackProviderFactory implements Factory<com.bitmovin.player.core.factory.session.TextTrackProvider> {
  private final RendererModule module;

  public TextTrackProviderFactory(RendererModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.factory.session.TextTrackProvider get() {
    return provideTextTrackProvider(module);
  }

  public static TextTrackProviderFactory create(RendererModule module) {
    return new TextTrackProviderFactory(module);
  }

  public static com.bitmovin.player.core.factory.session.TextTrackProvider provideTextTrackProvider(
      RendererModule instance) {
    return instance.provideTextTrackProvider();
  }
}
