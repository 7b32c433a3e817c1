/*
 * Builds MediaSourceQualityListener objects for Dagger from three providers: a String, a
 * SourceStore2 and a SourceEmitter. The constructor or create() stores them; get() reads one value
 * from each and newInstance passes them to the listener constructor, so every call yields a new
 * listener.
 */
package com.bitmovin.player.core.track;

import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageReaderFactory implements Factory<MediaSourceQualityListener> {
  private final Provider<String> nameProvider;

  private final Provider<SourceStore2> settingsProvider;

  private final Provider<SourceEmitter> storageProvider;

  public StorageReaderFactory(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<SourceEmitter> storageProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MediaSourceQualityListener get() {
    // Values are read in constructor order; the three types differ, so reordering these arguments
    // fails to compile instead of misplacing a value.
    return newInstance(nameProvider.get(), settingsProvider.get(), storageProvider.get());
  }

  public static StorageReaderFactory create(Provider<String> nameProvider,
      Provider<SourceStore2> settingsProvider, Provider<SourceEmitter> storageProvider) {
    return new StorageReaderFactory(nameProvider, settingsProvider, storageProvider);
  }

  public static MediaSourceQualityListener newInstance(String name, SourceStore2 settings,
      SourceEmitter storage) {
    return new MediaSourceQualityListener(name, settings, storage);
  }
}
