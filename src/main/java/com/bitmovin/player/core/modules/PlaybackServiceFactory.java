/*
 * Creates a PlaybackService from a PlaybackController and a TimeService through PlaylistModule's
 * companion providePlaybackService(). Each get() resolves both dependencies anew, and the static
 * method does not allow a null result.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.cast.PlaybackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackServiceFactory implements Factory<PlaybackService> {
  /**
   * The controller type here is the cast package's PlaybackController, not the
   * CastPlaybackController used by LivePlaybackServiceFactory, even though both factories return
   * the same PlaybackService type.
   */
  private final Provider<com.bitmovin.player.core.cast.PlaybackController> playbackControllerProvider;

  private final Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider;

  public PlaybackServiceFactory(Provider<com.bitmovin.player.core.cast.PlaybackController> playbackControllerProvider,
      Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider) {
    this.playbackControllerProvider = playbackControllerProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public PlaybackService get() {
    return providePlaybackService(playbackControllerProvider.get(), timeServiceProvider.get());
  }

  public static PlaybackServiceFactory create(Provider<com.bitmovin.player.core.cast.PlaybackController> playbackControllerProvider,
      Provider<com.bitmovin.player.core.latency.TimeService> timeServiceProvider) {
    return new PlaybackServiceFactory(playbackControllerProvider, timeServiceProvider);
  }

  public static PlaybackService providePlaybackService(com.bitmovin.player.core.cast.PlaybackController playbackController,
      com.bitmovin.player.core.latency.TimeService timeService) {
    // checkNotNullFromProvides throws NullPointerException when the companion returns null, so
    // callers need no null handling.
    return Preconditions.checkNotNullFromProvides(PlaylistModule.Companion.providePlaybackService(playbackController, timeService));
  }
}
