/*
 * Supplies a new LoadControl on each get(). getInstance() returns one shared factory, which the
 * nested holder class's static initializer creates on first use.
 */
package com.bitmovin.player.core.factory.cache;

import dagger.internal.Factory;

public final class CacheFactory implements Factory<LoadControl> {
  @Override
  public LoadControl get() {
    return newInstance();
  }

  public static CacheFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadControl newInstance() {
    return new LoadControl();
  }

  private static final class InstanceHolder {
    private static final CacheFactory INSTANCE = new CacheFactory();
  }
}
