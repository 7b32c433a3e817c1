/*
 * Creates a PlaybackService from a CastPlaybackController and a TimeService via
 * PlaybackServiceModule's companion provideLivePlaybackService(). get() fetches both inputs on
 * every call, and the static method rejects a null result with a NullPointerException.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.cast.PlaybackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivePlaybackServiceFactory implements Factory<PlaybackService> {
  /**
   * PlaybackServiceFactory in this package yields the same PlaybackService type from a
   * PlaybackController instead. The two can be told apart only by where the graph wires each
   * factory.
   */
  private final Provider<com.bitmovin.player.core.cast.CastPlaybackController> castPlaybackControllerProvider;

  private final Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider;

  public LivePlaybackServiceFactory(
      Provider<com.bitmovin.player.core.cast.CastPlaybackController> castPlaybackControllerProvider,
      Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider) {
    this.castPlaybackControllerProvider = castPlaybackControllerProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public PlaybackService get() {
    // The controller provider is queried before the time service provider, matching the parameter
    // order of provideLivePlaybackService().
    return provideLivePlaybackService(castPlaybackControllerProvider.get(), timeServiceProvider.get());
  }

  public static LivePlaybackServiceFactory create(
      Provider<com.bitmovin.player.core.cast.CastPlaybackController> castPlaybackControllerProvider,
      Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider) {
    return new LivePlaybackServiceFactory(castPlaybackControllerProvider, timeServiceProvider);
  }

  public static PlaybackService provideLivePlaybackService(com.bitmovin.player.core.cast.CastPlaybackController castPlaybackController,
      com.bitmovin.player.core.latency.TimeService timeService) {
    return Preconditions.checkNotNullFromProvides(PlaybackServiceModule.Companion.provideLivePlaybackService(castPlaybackController, timeService));
  }
}
