/*
 * Obtains a ViewGroupHolder from an AdViewGroupModule. get() routes the stored module through the
 * static provideAdViewGroupHolder(), which calls the module and validates its result.
 */
package com.bitmovin.player.core.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdViewGroupModuleFactory implements Factory<com.bitmovin.player.core.ads.ViewGroupHolder> {
  private final AdViewGroupModule module;

  public AdViewGroupModuleFactory(AdViewGroupModule module) {
    this.module = module;
  }

  @Override
  public com.bitmovin.player.core.ads.ViewGroupHolder get() {
    return provideAdViewGroupHolder(module);
  }

  public static AdViewGroupModuleFactory create(AdViewGroupModule module) {
    return new AdViewGroupModuleFactory(module);
  }

  public static com.bitmovin.player.core.ads.ViewGroupHolder provideAdViewGroupHolder(AdViewGroupModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdViewGroupHolder());
  }
}
