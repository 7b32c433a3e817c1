/*
 * Builds a PositionDiscontinuityReporter from three providers. get() resolves them in field order
 * and passes the values through newInstance to the reporter's constructor. create() only wraps the
 * providers, so no lookup happens until get() is called. No reporter is kept between calls, so
 * each get() constructs a new one.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackTrackerFactory implements Factory<PositionDiscontinuityReporter> {
  private final Provider<PlayerStore2> messageBus;

  private final Provider<SourceProvider> mediaItemResolver;

  private final Provider<ExoPlayerWrapper> analyticsSink;

  public PlaybackTrackerFactory(Provider<PlayerStore2> messageBus,
      Provider<SourceProvider> mediaItemResolver, Provider<ExoPlayerWrapper> analyticsSink) {
    this.messageBus = messageBus;
    this.mediaItemResolver = mediaItemResolver;
    this.analyticsSink = analyticsSink;
  }

  /**
   * Resolves the providers in the order messageBus, mediaItemResolver, analyticsSink. A failure in
   * an earlier provider keeps the later ones from being called.
   */
  @Override
  public PositionDiscontinuityReporter get() {
    return newInstance(messageBus.get(), mediaItemResolver.get(), analyticsSink.get());
  }

  public static PlaybackTrackerFactory create(Provider<PlayerStore2> messageBus,
      Provider<SourceProvider> mediaItemResolver, Provider<ExoPlayerWrapper> analyticsSink) {
    return new PlaybackTrackerFactory(messageBus, mediaItemResolver, analyticsSink);
  }

  /**
   * Every parameter has a distinct type, so a misordered call is caught at compile time.
   */
  public static PositionDiscontinuityReporter newInstance(PlayerStore2 messageBus,
      SourceProvider mediaItemResolver, ExoPlayerWrapper analyticsSink) {
    return new PositionDiscontinuityReporter(messageBus, mediaItemResolver, analyticsSink);
  }
}
