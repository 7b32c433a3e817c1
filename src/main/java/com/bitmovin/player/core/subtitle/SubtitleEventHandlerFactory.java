/*
 * Produces CueHandler instances for the Dagger graph from a ScopeProvider, a PlayerStore2 and a
 * TimeService. The providers are stored at construction and resolved only inside get(), which
 * forwards the three values in that order to newInstance and its constructor call. Each get()
 * therefore builds a new CueHandler. create wraps the constructor for static use.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleEventHandlerFactory implements Factory<CueHandler> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerCoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  public SubtitleEventHandlerFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerCoreProvider, Provider<TimeService> timeServiceProvider) {
    this.scopeProvider = scopeProvider;
    this.playerCoreProvider = playerCoreProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public CueHandler get() {
    return newInstance(scopeProvider.get(), playerCoreProvider.get(), timeServiceProvider.get());
  }

  public static SubtitleEventHandlerFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerCoreProvider,
      Provider<TimeService> timeServiceProvider) {
    return new SubtitleEventHandlerFactory(scopeProvider, playerCoreProvider, timeServiceProvider);
  }

  /**
   * Direct construction path for callers holding the dependencies, with the same argument order as
   * get().
   */
  public static CueHandler newInstance(ScopeProvider scopeProvider, PlayerStore2 playerCore,
      TimeService timeService) {
    return new CueHandler(scopeProvider, playerCore, timeService);
  }
}
