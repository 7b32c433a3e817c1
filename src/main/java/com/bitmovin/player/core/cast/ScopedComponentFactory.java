/*
 * Creates PlaybackStateHandler objects from six providers. get() resolves the providers in field
 * order and forwards the values to newInstance, which calls the handler's constructor. Two of the
 * inputs share the type PlaybackService, so only their position decides which one the handler
 * receives as its local service and which as its remote one. Each get() yields a fresh handler.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.latency.PlaybackTimeTranslator;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopedComponentFactory implements Factory<PlaybackStateHandler> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerStore2> messageBus;

  private final Provider<PlayerEventEmitter> streamSettings;

  /**
   * Passed in the constructor slot named localPlaybackService.
   */
  private final Provider<PlaybackService> periodSourceA;

  /**
   * Passed in the constructor slot named remotePlaybackService. It has the same type as
   * periodSourceA, so swapping the two providers anywhere in this class still compiles but gives
   * the handler its services the wrong way round.
   */
  private final Provider<PlaybackService> periodSourceB;

  private final Provider<PlaybackTimeTranslator> drmConfig;

  public ScopedComponentFactory(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> messageBus, Provider<PlayerEventEmitter> streamSettings,
      Provider<PlaybackService> periodSourceA, Provider<PlaybackService> periodSourceB,
      Provider<PlaybackTimeTranslator> drmConfig) {
    this.scopeProvider = scopeProvider;
    this.messageBus = messageBus;
    this.streamSettings = streamSettings;
    this.periodSourceA = periodSourceA;
    this.periodSourceB = periodSourceB;
    this.drmConfig = drmConfig;
  }

  /**
   * periodSourceA.get() must stay ahead of periodSourceB.get(), because that order is what maps
   * the first onto the local parameter and the second onto the remote one.
   */
  @Override
  public PlaybackStateHandler get() {
    return newInstance(scopeProvider.get(), messageBus.get(), streamSettings.get(), periodSourceA.get(), periodSourceB.get(), drmConfig.get());
  }

  public static ScopedComponentFactory create(Provider<ScopeProvider> scopeProvider,
      Provider<PlayerStore2> messageBus, Provider<PlayerEventEmitter> streamSettings,
      Provider<PlaybackService> periodSourceA, Provider<PlaybackService> periodSourceB,
      Provider<PlaybackTimeTranslator> drmConfig) {
    return new ScopedComponentFactory(scopeProvider, messageBus, streamSettings, periodSourceA, periodSourceB, drmConfig);
  }

  /**
   * The two PlaybackService arguments are matched by position alone. The first becomes the local
   * service and the second the remote one.
   */
  public static PlaybackStateHandler newInstance(ScopeProvider scopeProvider,
      PlayerStore2 messageBus, PlayerEventEmitter streamSettings,
      PlaybackService localPlaybackService, PlaybackService remotePlaybackService,
      PlaybackTimeTranslator playbackTimeTranslator) {
    return new PlaybackStateHandler(scopeProvider, messageBus, streamSettings, localPlaybackService, remotePlaybackService, playbackTimeTranslator);
  }
}
