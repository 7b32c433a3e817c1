/*
 * Wraps an AdViewGroupHolderModule so the graph can request a ViewGroupHolder. get() passes the
 * stored module to the static provideAdViewGroupHolder(), which asks the module for the holder.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;

public final class AdViewGroupHolderModuleFactory implements Factory<com.bitmovin.player.core.ads.ViewGroupHolder> {
  private final AdViewGroupHolderModule module;

  public AdViewGroupHolderModuleFactory(AdViewGroupHolderModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.ads.ViewGroupHolder get() {
    return provideAdViewGroupHolder(module);
  }

  public static AdViewGroupHolderModuleFactory create(AdViewGroupHolderModule module) {
    return new AdViewGroupHolderModuleFactory(module);
  }

  public static com.bitmovin.player.core.ads.ViewGroupHolder provideAdViewGroupHolder(AdViewGroupHolderModule instance) {
    // The module's result is returned without a null check.
    return instance.provideAdViewGroupHolder();
  }
}
