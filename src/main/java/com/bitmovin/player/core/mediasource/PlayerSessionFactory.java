/*
 * Assembles a PlayerSession from ten dependencies, including a String identifier. An instance
 * stores the ten providers. get() resolves all of them in field order and calls newInstance, which
 * forwards the values unchanged to the PlayerSession constructor. create() is the static way to
 * build the factory, and newInstance serves callers that already hold the dependencies. Because
 * nothing is cached, each get() returns a separate session that is built from whatever the
 * providers return at that moment.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.buffer.ErrorReporter;
import com.bitmovin.player.core.cast.SourceProvider2;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.track.PeriodTracksListener;
import com.bitmovin.player.core.track.TrackSelectionListener;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerSessionFactory implements Factory<PlayerSession> {
  /**
   * The only String input. It is matched by position and type, so any String bound for this slot
   * becomes the session's identifier.
   */
  private final Provider<String> sessionId;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<SourceStore2> sessionState;

  private final Provider<ExoPlayerWrapper> analyticsSink;

  private final Provider<SourceProvider2> sourceProvider;

  /**
   * Typed PeriodTracksListener despite its name, and it fills the constructor's sixth slot.
   */
  private final Provider<PeriodTracksListener> playbackController;

  private final Provider<ErrorReporter> errorReporter;

  private final Provider<TrackSelectionListener> rendererHub;

  private final Provider<PlayerTrackSelector> trackSelector;

  private final Provider<SourceEmitter> networkConfig;

  public PlayerSessionFactory(Provider<String> sessionId, Provider<ScopeProvider> scopeProvider,
      Provider<SourceStore2> sessionState, Provider<ExoPlayerWrapper> analyticsSink,
      Provider<SourceProvider2> sourceProvider,
      Provider<PeriodTracksListener> playbackController, Provider<ErrorReporter> errorReporter,
      Provider<TrackSelectionListener> rendererHub,
      Provider<PlayerTrackSelector> trackSelector, Provider<SourceEmitter> networkConfig) {
    this.sessionId = sessionId;
    this.scopeProvider = scopeProvider;
    this.sessionState = sessionState;
    this.analyticsSink = analyticsSink;
    this.sourceProvider = sourceProvider;
    this.playbackController = playbackController;
    this.errorReporter = errorReporter;
    this.rendererHub = rendererHub;
    this.trackSelector = trackSelector;
    this.networkConfig = networkConfig;
  }

  /**
   * The ten providers are called left to right. If any of them throws, no session is created and
   * the providers after it are not called.
   */
  @Override
  public PlayerSession get() {
    return newInstance(sessionId.get(), scopeProvider.get(), sessionState.get(), analyticsSink.get(), sourceProvider.get(), playbackController.get(), errorReporter.get(), rendererHub.get(), trackSelector.get(), networkConfig.get());
  }

  /**
   * Stores the providers without calling them, so creating the factory does not force any of the
   * ten dependencies into existence.
   */
  public static PlayerSessionFactory create(Provider<String> sessionId,
      Provider<ScopeProvider> scopeProvider, Provider<SourceStore2> sessionState,
      Provider<ExoPlayerWrapper> analyticsSink, Provider<SourceProvider2> sourceProvider,
      Provider<PeriodTracksListener> playbackController, Provider<ErrorReporter> errorReporter,
      Provider<TrackSelectionListener> rendererHub,
      Provider<PlayerTrackSelector> trackSelector, Provider<SourceEmitter> networkConfig) {
    return new PlayerSessionFactory(sessionId, scopeProvider, sessionState, analyticsSink, sourceProvider, playbackController, errorReporter, rendererHub, trackSelector, networkConfig);
  }

  /**
   * Parameter order mirrors the PlayerSession constructor exactly. Since no two parameters share a
   * type, a swap would fail to compile rather than mix up values.
   */
  public static PlayerSession newInstance(String sessionId, ScopeProvider scopeProvider,
      SourceStore2 sessionState, ExoPlayerWrapper analyticsSink,
      SourceProvider2 sourceProvider,
      PeriodTracksListener playbackController, ErrorReporter errorReporter,
      TrackSelectionListener rendererHub,
      PlayerTrackSelector trackSelector, SourceEmitter networkConfig) {
    return new PlayerSession(sessionId, scopeProvider, sessionState, analyticsSink, sourceProvider, playbackController, errorReporter, rendererHub, trackSelector, networkConfig);
  }
}
