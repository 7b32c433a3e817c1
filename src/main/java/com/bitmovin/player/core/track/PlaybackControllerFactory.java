/*
 * Builds TrackChangeListener objects for Dagger from four providers: a String, a SourceStore2, a
 * PeriodTracksListener and an ExoPlayerWrapper. The constructor or create() stores them; get()
 * reads one value from each and newInstance passes those to the listener constructor, so each call
 * yields a new listener.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackControllerFactory implements Factory<TrackChangeListener> {
  private final Provider<String> nameProvider;

  private final Provider<SourceStore2> settingsProvider;

  /**
   * Supplies the PeriodTracksListener, passed third to the TrackChangeListener constructor.
   */
  private final Provider<PeriodTracksListener> configProvider;

  private final Provider<ExoPlayerWrapper> storeProvider;

  public PlaybackControllerFactory(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<PeriodTracksListener> configProvider,
      Provider<ExoPlayerWrapper> storeProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TrackChangeListener get() {
    // If any provider throws, no listener is built and the exception reaches the caller of get();
    // otherwise the four values are read left to right.
    return newInstance(nameProvider.get(), settingsProvider.get(), configProvider.get(), storeProvider.get());
  }

  public static PlaybackControllerFactory create(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<PeriodTracksListener> configProvider,
      Provider<ExoPlayerWrapper> storeProvider) {
    return new PlaybackControllerFactory(nameProvider, settingsProvider, configProvider, storeProvider);
  }

  public static TrackChangeListener newInstance(String name, SourceStore2 settings,
      PeriodTracksListener config, ExoPlayerWrapper store) {
    return new TrackChangeListener(name, settings, config, store);
  }
}
