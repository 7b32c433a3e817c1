/*
 * Supplies TrackSupportChecker objects for Dagger: get() reads a ConfigService from the stored
 * provider and newInstance passes it to the checker constructor, so each call returns a new
 * checker.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.cast.ConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceHolderFactory implements Factory<TrackSupportChecker> {
  private final Provider<ConfigService> sourceProvider;

  public SourceHolderFactory(Provider<ConfigService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TrackSupportChecker get() {
    // The ConfigService is fetched again on each call, not cached by the factory.
    return newInstance(sourceProvider.get());
  }

  public static SourceHolderFactory create(Provider<ConfigService> sourceProvider) {
    return new SourceHolderFactory(sourceProvider);
  }

  public static TrackSupportChecker newInstance(ConfigService configService) {
    return new TrackSupportChecker(configService);
  }
}
