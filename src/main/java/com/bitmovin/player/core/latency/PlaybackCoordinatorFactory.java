/*
 * Constructs LiveLatencyController objects from nine dependencies: a ScopeProvider, PlayerStore2,
 * PlayerEventEmitter, ConfigService, ExoPlayerWrapper, AdRegistry, LatencySynchronizer,
 * LiveSeekTarget and SourceProvider. get() pulls a value from every provider in field order and
 * hands them to newInstance, which passes them straight to the controller's constructor. create
 * and the constructor only store providers, so no dependency is resolved until get() is called.
 * The field names do not follow their types, and the constructor order is what has to match.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackCoordinatorFactory implements Factory<LiveLatencyController> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> playerScope;

  private final Provider<PlayerEventEmitter> sourceStore;

  private final Provider<ConfigService> eventEmitter;

  private final Provider<ExoPlayerWrapper> settingsStore;

  private final Provider<AdRegistry> adRegistry;

  /**
   * playbackController carries the LatencySynchronizer and mediaSourceBuilder carries the
   * LiveSeekTarget. Their positions, seventh and eighth, must line up with LiveLatencyController's
   * constructor.
   */
  private final Provider<LatencySynchronizer> playbackController;

  private final Provider<LiveSeekTarget> mediaSourceBuilder;

  private final Provider<SourceProvider> playerState;

  public PlaybackCoordinatorFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlayerEventEmitter> sourceStore,
      Provider<ConfigService> eventEmitter, Provider<ExoPlayerWrapper> settingsStore,
      Provider<AdRegistry> adRegistry, Provider<LatencySynchronizer> playbackController,
      Provider<LiveSeekTarget> mediaSourceBuilder, Provider<SourceProvider> playerState) {
    this.scopeProvider = scopeProvider;
    this.playerScope = playerScope;
    this.sourceStore = sourceStore;
    this.eventEmitter = eventEmitter;
    this.settingsStore = settingsStore;
    this.adRegistry = adRegistry;
    this.playbackController = playbackController;
    this.mediaSourceBuilder = mediaSourceBuilder;
    this.playerState = playerState;
  }

  @Override
  public LiveLatencyController get() {
    // If any provider throws, the ones after it are not resolved and no controller is built. Each
    // successful call yields a new controller.
    return newInstance(scopeProvider.get(), playerScope.get(), sourceStore.get(), eventEmitter.get(), settingsStore.get(), adRegistry.get(), playbackController.get(), mediaSourceBuilder.get(), playerState.get());
  }

  public static PlaybackCoordinatorFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> playerScope, Provider<PlayerEventEmitter> sourceStore,
      Provider<ConfigService> eventEmitter, Provider<ExoPlayerWrapper> settingsStore,
      Provider<AdRegistry> adRegistry, Provider<LatencySynchronizer> playbackController,
      Provider<LiveSeekTarget> mediaSourceBuilder, Provider<SourceProvider> playerState) {
    return new PlaybackCoordinatorFactory(scopeProvider, playerScope, sourceStore, eventEmitter, settingsStore, adRegistry, playbackController, mediaSourceBuilder, playerState);
  }

  /**
   * Lets callers build the controller from values they already hold, without the providers.
   */
  public static LiveLatencyController newInstance(ScopeProvider scopeProvider,
      PlayerStore2 playerScope, PlayerEventEmitter sourceStore, ConfigService eventEmitter,
      ExoPlayerWrapper settingsStore, AdRegistry adRegistry, LatencySynchronizer playbackController,
      LiveSeekTarget mediaSourceBuilder, SourceProvider playerState) {
    return new LiveLatencyController(scopeProvider, playerScope, sourceStore, eventEmitter, settingsStore, adRegistry, playbackController, mediaSourceBuilder, playerState);
  }
}
