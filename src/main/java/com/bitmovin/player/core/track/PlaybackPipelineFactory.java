/*
 * Builds PeriodTrackEmitter objects for Dagger from six providers: a String, a SourceStore2, a
 * PlayerSurface, a TrackGroupResolver, an EventRouter and a SourceEmitter. The constructor or
 * create() keeps the providers; get() reads one value from each and passes them to newInstance,
 * which calls the emitter constructor, so every get() returns a new PeriodTrackEmitter.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.quality.PlayerSurface;
import com.bitmovin.player.core.factory.session.EventRouter;
import com.bitmovin.player.core.sourcestate.SourceStore2;
import com.bitmovin.player.core.subtitle.TrackGroupResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackPipelineFactory implements Factory<PeriodTrackEmitter> {
  private final Provider<String> nameProvider;

  private final Provider<SourceStore2> settingsProvider;

  private final Provider<PlayerSurface> playerProvider;

  private final Provider<TrackGroupResolver> trackProvider;

  private final Provider<EventRouter> eventProvider;

  /**
   * Supplies the SourceEmitter, the last argument of the PeriodTrackEmitter constructor.
   */
  private final Provider<SourceEmitter> storageProvider;

  public PlaybackPipelineFactory(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<PlayerSurface> playerProvider,
      Provider<TrackGroupResolver> trackProvider, Provider<EventRouter> eventProvider,
      Provider<SourceEmitter> storageProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
    this.playerProvider = playerProvider;
    this.trackProvider = trackProvider;
    this.eventProvider = eventProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PeriodTrackEmitter get() {
    // Java evaluates these provider calls left to right, so any side effects of the providers
    // happen in constructor order; a provider that throws stops the build before later providers
    // are read.
    return newInstance(nameProvider.get(), settingsProvider.get(), playerProvider.get(), trackProvider.get(), eventProvider.get(), storageProvider.get());
  }

  public static PlaybackPipelineFactory create(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<PlayerSurface> playerProvider,
      Provider<TrackGroupResolver> trackProvider, Provider<EventRouter> eventProvider,
      Provider<SourceEmitter> storageProvider) {
    return new PlaybackPipelineFactory(nameProvider, settingsProvider, playerProvider, trackProvider, eventProvider, storageProvider);
  }

  /**
   * Callers holding all six values may call this directly; it adds no checks and passes each value
   * straight through.
   */
  public static PeriodTrackEmitter newInstance(String name, SourceStore2 settings,
      PlayerSurface player, TrackGroupResolver track, EventRouter event, SourceEmitter storage) {
    return new PeriodTrackEmitter(name, settings, player, track, event, storage);
  }
}
