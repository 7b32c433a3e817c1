/*
 * Supplies LocalStartOffsetService objects from seven providers: player store, source provider,
 * scope provider, time shifter, playback seeker, ad registry and time service. Providers are
 * stored unresolved. Each get() queries them once, in that order, and passes the results through
 * newInstance to the LocalStartOffsetService constructor, so every call builds a new service.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.latency.AdRegistry;
import com.bitmovin.player.core.latency.PlaybackSeeker;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopeFactory implements Factory<LocalStartOffsetService> {
  private final Provider<PlayerStore2> playerStoreProvider;

  private final Provider<SourceProvider> sourceProvider;

  /**
   * This is a Provider<ScopeProvider>, so get() on it returns the ScopeProvider object itself, not
   * a scope.
   */
  private final Provider<ScopeProvider> scopeProvider;

  /**
   * The time shifter is looked up only through this provider, so the graph's binding for
   * TimeShifter decides which implementation LocalStartOffsetService receives.
   */
  private final Provider<TimeShifter> timeShifterProvider;

  private final Provider<PlaybackSeeker> playbackSeekerProvider;

  private final Provider<AdRegistry> adRegistryProvider;

  private final Provider<TimeService> timeServiceProvider;

  /**
   * No provider is called here, so a null one fails only in get().
   */
  public ScopeFactory(Provider<PlayerStore2> playerStoreProvider,
      Provider<SourceProvider> sourceProvider, Provider<ScopeProvider> scopeProvider,
      Provider<TimeShifter> timeShifterProvider, Provider<PlaybackSeeker> playbackSeekerProvider,
      Provider<AdRegistry> adRegistryProvider, Provider<TimeService> timeServiceProvider) {
    this.playerStoreProvider = playerStoreProvider;
    this.sourceProvider = sourceProvider;
    this.scopeProvider = scopeProvider;
    this.timeShifterProvider = timeShifterProvider;
    this.playbackSeekerProvider = playbackSeekerProvider;
    this.adRegistryProvider = adRegistryProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public LocalStartOffsetService get() {
    return newInstance(playerStoreProvider.get(), sourceProvider.get(), scopeProvider.get(), timeShifterProvider.get(), playbackSeekerProvider.get(), adRegistryProvider.get(), timeServiceProvider.get());
  }

  public static ScopeFactory create(Provider<PlayerStore2> playerStoreProvider,
      Provider<SourceProvider> sourceProvider, Provider<ScopeProvider> scopeProvider,
      Provider<TimeShifter> timeShifterProvider, Provider<PlaybackSeeker> playbackSeekerProvider,
      Provider<AdRegistry> adRegistryProvider, Provider<TimeService> timeServiceProvider) {
    return new ScopeFactory(playerStoreProvider, sourceProvider, scopeProvider, timeShifterProvider, playbackSeekerProvider, adRegistryProvider, timeServiceProvider);
  }

  public static LocalStartOffsetService newInstance(PlayerStore2 playerStore,
      SourceProvider sourceProvider, ScopeProvider scopeProvider, TimeShifter timeShifter,
      PlaybackSeeker playbackSeeker, AdRegistry adRegistry, TimeService timeService) {
    return new LocalStartOffsetService(playerStore, sourceProvider, scopeProvider, timeShifter, playbackSeeker, adRegistry, timeService);
  }
}
