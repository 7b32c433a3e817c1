package com.bitmovin.player.core.session2;

import dagger.internal.Factory;

/**
 * Supplies a fresh MetadataSource on every get() through its no-argument constructor; the factory
 * has no state, so create() returns one holder-held instance.
 */
public final class ServiceHostFactory implements Factory<MetadataSource> {
  @Override
  public MetadataSource get() {
    return provideServiceHost();
  }

  public static ServiceHostFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetadataSource provideServiceHost() {
    return new MetadataSource();
  }

  private static final class InstanceHolder {
    private static final ServiceHostFactory INSTANCE = new ServiceHostFactory();
  }
}
