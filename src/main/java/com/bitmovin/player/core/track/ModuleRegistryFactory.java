/*
 * Creates CaptionLabelProvider objects, which take no dependencies, through one shared factory
 * instance.
 */
package com.bitmovin.player.core.track;

import dagger.internal.Factory;

public final class ModuleRegistryFactory implements Factory<CaptionLabelProvider> {
  @Override
  public CaptionLabelProvider get() {
    return newInstance();
  }

  public static ModuleRegistryFactory create() {
    return ModuleRegistryFactory.InstanceHolder.INSTANCE;
  }

  public static CaptionLabelProvider newInstance() {
    return new CaptionLabelProvider();
  }

  /**
   * The JVM initializes this holder once, on first use from create(), so every create() returns
   * the same factory without any locking.
   */
  private static final class InstanceHolder {
    private static final ModuleRegistryFactory INSTANCE = new ModuleRegistryFactory();
  }
}
