/*
 * Supplies a Downloader2 by calling provideRequestLogger on the NetworkConfigModule held by the
 * factory; the module is captured at construction and reused for every get().
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.license.Downloader2;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory<Downloader2> {
  private final NetworkConfigModule module;

  public ComponentFactory(NetworkConfigModule module) {
    this.module = module;
  }

  @Override
  public Downloader2 get() {
    return provideComponent(module);
  }

  public static ComponentFactory create(NetworkConfigModule module) {
    return new ComponentFactory(module);
  }

  public static Downloader2 provideComponent(NetworkConfigModule module) {
    return module.provideRequestLogger();
  }
}
