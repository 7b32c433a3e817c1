/*
 * Supplies the ad player from the module on each get() call; nothing is cached, so the module
 * method runs once per request.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.ads.AdPlayer2;

import dagger.internal.Factory;

/**
 * Delegates to the supplied module instance; the module must be non-null when get() runs.
 */
public final class AdPlayerFactory implements Factory<AdPlayer2> {
  private final AdPlaybackModule module;

  public AdPlayerFactory(AdPlaybackModule module) {
    this.module = module;
  }

  @Override
  public AdPlayer2 get() {
    // Goes through the static provideService, so direct callers and this instance share one path.
    return provideService(module);
  }

  public static AdPlayerFactory create(AdPlaybackModule module) {
    return new AdPlayerFactory(module);
  }

  public static AdPlayer2 provideService(AdPlaybackModule module) {
    // No null check is applied, so whatever the module returns, including null, is passed through.
    return module.provideAdStateProvider();
  }
}
