/*
 * Supplies AudioTrackSelectionTracker instances for Dagger. The constructor or create() stores
 * three providers; each get() call reads one value from each, in the order String, SourceStore2,
 * AudioTrackIdStorage, and newInstance passes them to the tracker constructor, so every call
 * builds a new tracker.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.factory.session.AudioTrackIdStorage;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventBridgeFactory implements Factory<AudioTrackSelectionTracker> {
  private final Provider<String> nameProvider;

  private final Provider<SourceStore2> settingsProvider;

  private final Provider<AudioTrackIdStorage> auxProvider;

  public EventBridgeFactory(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<AudioTrackIdStorage> auxProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
    this.auxProvider = auxProvider;
  }

  @Override
  public AudioTrackSelectionTracker get() {
    // Whether trackers share the injected values depends on how those providers are scoped, not on
    // this factory; only the tracker itself is new each time.
    return newInstance(nameProvider.get(), settingsProvider.get(), auxProvider.get());
  }

  public static EventBridgeFactory create(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<AudioTrackIdStorage> auxProvider) {
    return new EventBridgeFactory(nameProvider, settingsProvider, auxProvider);
  }

  public static AudioTrackSelectionTracker newInstance(String name, SourceStore2 settings,
      AudioTrackIdStorage aux) {
    return new AudioTrackSelectionTracker(name, settings, aux);
  }
}
