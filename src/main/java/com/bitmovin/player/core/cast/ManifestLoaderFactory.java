/*
 * Builds an ExoPlayerSync from three dependencies. get() resolves the three providers in field
 * order and passes the values to newInstance, which calls the constructor. Each get() returns a
 * new object, because this factory keeps no instance of its own.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManifestLoaderFactory implements Factory<ExoPlayerSync> {
  private final Provider<PlayerStore2> messageBus;

  private final Provider<PlayerEventEmitter> streamSettings;

  private final Provider<ExoPlayerWrapper> analyticsSink;

  public ManifestLoaderFactory(Provider<PlayerStore2> messageBus,
      Provider<PlayerEventEmitter> streamSettings, Provider<ExoPlayerWrapper> analyticsSink) {
    this.messageBus = messageBus;
    this.streamSettings = streamSettings;
    this.analyticsSink = analyticsSink;
  }

  /**
   * Every call constructs a new ExoPlayerSync. Whether the three dependencies are shared between
   * calls depends only on how their providers are scoped.
   */
  @Override
  public ExoPlayerSync get() {
    return newInstance(messageBus.get(), streamSettings.get(), analyticsSink.get());
  }

  public static ManifestLoaderFactory create(Provider<PlayerStore2> messageBus,
      Provider<PlayerEventEmitter> streamSettings, Provider<ExoPlayerWrapper> analyticsSink) {
    return new ManifestLoaderFactory(messageBus, streamSettings, analyticsSink);
  }

  /**
   * All three parameter types differ, so a swapped argument cannot compile.
   */
  public static ExoPlayerSync newInstance(PlayerStore2 messageBus,
      PlayerEventEmitter streamSettings, ExoPlayerWrapper analyticsSink) {
    return new ExoPlayerSync(messageBus, streamSettings, analyticsSink);
  }
}
