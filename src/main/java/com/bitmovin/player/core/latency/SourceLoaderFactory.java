/*
 * Supplies TimeChangedEmitter instances built from a ScopeProvider, a PlayerStore2, the
 * PlayerConfig and a PlayerEventEmitter. get() resolves the four providers, and newInstance
 * forwards them by position to the emitter's constructor.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceLoaderFactory implements Factory<TimeChangedEmitter> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerScope;

  private final Provider<PlayerConfig> playerConfig;

  /**
   * Named sourceStore but holds the PlayerEventEmitter, which the emitter receives as its last
   * argument.
   */
  private final Provider<PlayerEventEmitter> sourceStore;

  public SourceLoaderFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlayerConfig> playerConfig,
      Provider<PlayerEventEmitter> sourceStore) {
    this.scopeProvider = scopeProvider;
    this.playerScope = playerScope;
    this.playerConfig = playerConfig;
    this.sourceStore = sourceStore;
  }

  @Override
  public TimeChangedEmitter get() {
    // Providers are resolved left to right on every call. An exception from one stops the rest,
    // and no emitter is returned.
    return newInstance(scopeProvider.get(), playerScope.get(), playerConfig.get(), sourceStore.get());
  }

  public static SourceLoaderFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlayerConfig> playerConfig,
      Provider<PlayerEventEmitter> sourceStore) {
    return new SourceLoaderFactory(scopeProvider, playerScope, playerConfig, sourceStore);
  }

  public static TimeChangedEmitter newInstance(ScopeProvider scopeProvider,
      PlayerStore2 playerScope, PlayerConfig playerConfig, PlayerEventEmitter sourceStore) {
    return new TimeChangedEmitter(scopeProvider, playerScope, playerConfig, sourceStore);
  }
}
