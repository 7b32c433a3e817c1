/*
 * Creates LiveTimeShifter objects from a player store, a source provider and a time service. The
 * constructor or create stores the three providers, and they are resolved only in get(), in that
 * order. get() passes the values through newInstance to the LiveTimeShifter constructor and
 * returns a new shifter on each call.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<LiveTimeShifter> {
  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<SourceProvider> sourceProvider;

  private final Provider<TimeService> timeServiceProvider;

  public StoreFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<SourceProvider> sourceProvider, Provider<TimeService> timeServiceProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.sourceProvider = sourceProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public LiveTimeShifter get() {
    return newInstance(playerStoreProvider.get(), sourceProvider.get(), timeServiceProvider.get());
  }

  public static StoreFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<SourceProvider> sourceProvider, Provider<TimeService> timeServiceProvider) {
    return new StoreFactory(playerStoreProvider, sourceProvider, timeServiceProvider);
  }

  /**
   * Direct path for callers that already hold the three objects; get() delegates here.
   */
  public static LiveTimeShifter newInstance(PlayerStore2 playerStore, SourceProvider sourceProvider,
      TimeService timeService) {
    return new LiveTimeShifter(playerStore, sourceProvider, timeService);
  }
}
