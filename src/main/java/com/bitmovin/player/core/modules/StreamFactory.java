package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.events.SourceEmitter;
import com.bitmovin.player.core.events.SourceEventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SourceEmitter by passing a SourceEventEmitter and a PlayerEventEmitter, resolved from
 * their Providers at each get(), to SourceEventModule's companion provideSourceEventEmitter.
 */
public final class StreamFactory implements Factory<SourceEmitter> {
  private final Provider<SourceEventEmitter> codecProvider;

  private final Provider<PlayerEventEmitter> settingsProvider;

  public StreamFactory(Provider<SourceEventEmitter> codecProvider,
      Provider<PlayerEventEmitter> settingsProvider) {
    this.codecProvider = codecProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SourceEmitter get() {
    // Both Providers are read on each call, so every get() asks the module for a SourceEmitter
    // anew.
    return provideStream(codecProvider.get(), settingsProvider.get());
  }

  public static StreamFactory create(Provider<SourceEventEmitter> codecProvider,
      Provider<PlayerEventEmitter> settingsProvider) {
    return new StreamFactory(codecProvider, settingsProvider);
  }

  public static SourceEmitter provideStream(SourceEventEmitter codec, PlayerEventEmitter settings) {
    // Throws if the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(SourceEventModule.Companion.provideSourceEventEmitter(codec, settings));
  }
}
