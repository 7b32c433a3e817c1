/*
 * Supplies a MetadataProvider by calling provideMetadataProvider on the stored MetadataModule; the
 * dependency is a module object fixed at construction rather than a Provider resolved per call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.session.MetadataProvider;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<MetadataProvider> {
  private final MetadataModule module;

  public ModuleFactory(MetadataModule module) {
    this.module = module;
  }

  @Override
  public MetadataProvider get() {
    return provideModule(module);
  }

  public static ModuleFactory create(MetadataModule module) {
    return new ModuleFactory(module);
  }

  public static MetadataProvider provideModule(MetadataModule module) {
    return module.provideMetadataProvider();
  }
}
