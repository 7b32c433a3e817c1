/*
 * Exposes the subtitle ClockProvider held by a RendererModule. get() sends the stored module to
 * the static provideClockProvider(), which simply calls the module's method with no null check.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class ClockProviderFactory implements Factory<com.bitmovin.player.core.subtitle.ClockProvider> {
  private final RendererModule module;

  public ClockProviderFactory(RendererModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.subtitle.ClockProvider get() {
    return provideClockProvider(module);
  }

  public static ClockProviderFactory create(RendererModule module) {
    return new ClockProviderFactory(module);
  }

  public static com.bitmovin.player.core.subtitle.ClockProvider provideClockProvider(RendererModule instance) {
    return instance.provideClockProvider();
  }
}
