/*
 * Supplies an AdStateStore by delegating to provideAdQueueProvider on the AdPlaybackModule passed
 * in at construction; each get() calls the module again, so whether instances are shared depends
 * on that method.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.ads.AdStateStore;

import dagger.internal.Factory;

public final class DrmManagerFactory implements Factory<AdStateStore> {
  private final AdPlaybackModule module;

  public DrmManagerFactory(AdPlaybackModule module) {
    this.module = module;
  }

  @Override
  public AdStateStore get() {
    return provideDrmManager(module);
  }

  public static DrmManagerFactory create(AdPlaybackModule module) {
    return new DrmManagerFactory(module);
  }

  public static AdStateStore provideDrmManager(AdPlaybackModule module) {
    return module.provideAdQueueProvider();
  }
}
