/*
 * Supplies a NoOpLowLatencyApi for injection: get() pulls a PlayerEventEmitter from the stored
 * Provider and passes it to provideExtension, which builds a new instance on every call.
 */
package com.bitmovin.player.core.lowlatency;

import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtensionFactory implements Factory<NoOpLowLatencyApi> {
  private final Provider<PlayerEventEmitter> settingsProvider;

  public ExtensionFactory(Provider<PlayerEventEmitter> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NoOpLowLatencyApi get() {
    // The emitter is resolved lazily here, at each get(), not when the factory is constructed.
    return provideExtension(settingsProvider.get());
  }

  public static ExtensionFactory create(Provider<PlayerEventEmitter> settingsProvider) {
    return new ExtensionFactory(settingsProvider);
  }

  public static NoOpLowLatencyApi provideExtension(PlayerEventEmitter settings) {
    return new NoOpLowLatencyApi(settings);
  }
}
