/*
 * Dagger factory that produces PlayerAdaptiveFactory instances. get() reads the PlayerConfig
 * provider on each call and builds a new factory from it via newInstance, so each factory sees the
 * config current at that call. create only wraps the provider.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.api.PlayerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerAdaptiveFactoryProvider implements Factory<ConfigurableAdaptiveTrackSelection.PlayerAdaptiveFactory> {
  private final Provider<PlayerConfig> configProvider;

  public PlayerAdaptiveFactoryProvider(Provider<PlayerConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ConfigurableAdaptiveTrackSelection.PlayerAdaptiveFactory get() {
    return newInstance(configProvider.get());
  }

  public static PlayerAdaptiveFactoryProvider create(Provider<PlayerConfig> configProvider) {
    return new PlayerAdaptiveFactoryProvider(configProvider);
  }

  public static ConfigurableAdaptiveTrackSelection.PlayerAdaptiveFactory newInstance(
      PlayerConfig config) {
    return new ConfigurableAdaptiveTrackSelection.PlayerAdaptiveFactory(config);
  }
}
