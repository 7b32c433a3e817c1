/*
 * Produces TrackSelectionController objects for Dagger from a String provider and a SourceStore2
 * provider. get() reads both and passes them to newInstance, which calls the controller
 * constructor, so every call returns a new controller.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManifestLoaderFactory implements Factory<TrackSelectionController> {
  private final Provider<String> nameProvider;

  private final Provider<SourceStore2> settingsProvider;

  public ManifestLoaderFactory(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TrackSelectionController get() {
    // The arguments follow the constructor order, name first, then the SourceStore2; because the
    // two types differ, swapping them fails to compile.
    return newInstance(nameProvider.get(), settingsProvider.get());
  }

  public static ManifestLoaderFactory create(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider) {
    return new ManifestLoaderFactory(nameProvider, settingsProvider);
  }

  public static TrackSelectionController newInstance(String name, SourceStore2 settings) {
    return new TrackSelectionController(name, settings);
  }
}
