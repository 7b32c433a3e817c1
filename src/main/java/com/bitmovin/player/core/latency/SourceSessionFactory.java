/*
 * Produces LiveWindowTracker instances from a PlayerStore2, an ExoPlayerWrapper, an
 * AsyncDispatcher, a ScopeProvider, the PlayerConfig and a SourceProvider. get() resolves all six
 * providers in field order, and newInstance passes the values to the tracker's constructor in the
 * same positions, so each call yields a new tracker. The other latency factories here that take a
 * ScopeProvider list it first, but here it sits fourth.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.AsyncDispatcher;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceSessionFactory implements Factory<LiveWindowTracker> {
  private final Provider<PlayerStore2> playerScope;

  private final Provider<ExoPlayerWrapper> settingsStore;

  /**
   * The AsyncDispatcher is resolved on each get() like the other dependencies. This class does not
   * pick a thread or dispatcher itself.
   */
  private final Provider<AsyncDispatcher> asyncDispatcher;

  /**
   * The ScopeProvider is stored as lifecycleScope. Its fourth position must match
   * LiveWindowTracker's constructor.
   */
  private final Provider<ScopeProvider> lifecycleScope;

  private final Provider<PlayerConfig> playerConfig;

  private final Provider<SourceProvider> playerState;

  public SourceSessionFactory(Provider<PlayerStore2> playerScope,
      Provider<ExoPlayerWrapper> settingsStore, Provider<AsyncDispatcher> asyncDispatcher,
      Provider<ScopeProvider> lifecycleScope, Provider<PlayerConfig> playerConfig,
      Provider<SourceProvider> playerState) {
    this.playerScope = playerScope;
    this.settingsStore = settingsStore;
    this.asyncDispatcher = asyncDispatcher;
    this.lifecycleScope = lifecycleScope;
    this.playerConfig = playerConfig;
    this.playerState = playerState;
  }

  @Override
  public LiveWindowTracker get() {
    return newInstance(playerScope.get(), settingsStore.get(), asyncDispatcher.get(), lifecycleScope.get(), playerConfig.get(), playerState.get());
  }

  public static SourceSessionFactory create(Provider<PlayerStore2> playerScope,
      Provider<ExoPlayerWrapper> settingsStore, Provider<AsyncDispatcher> asyncDispatcher,
      Provider<ScopeProvider> lifecycleScope, Provider<PlayerConfig> playerConfig,
      Provider<SourceProvider> playerState) {
    return new SourceSessionFactory(playerScope, settingsStore, asyncDispatcher, lifecycleScope, playerConfig, playerState);
  }

  public static LiveWindowTracker newInstance(PlayerStore2 playerScope,
      ExoPlayerWrapper settingsStore, AsyncDispatcher asyncDispatcher,
      ScopeProvider lifecycleScope, PlayerConfig playerConfig, SourceProvider playerState) {
    return new LiveWindowTracker(playerScope, settingsStore, asyncDispatcher, lifecycleScope, playerConfig, playerState);
  }
}
