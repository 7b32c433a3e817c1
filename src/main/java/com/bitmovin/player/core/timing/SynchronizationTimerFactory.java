/*
 * Builds SynchronizationTimer objects for Dagger. get() resolves the event emitter, the config
 * service and the TimerProvider from their providers and passes them to newInstance. newInstance
 * uses the three-argument constructor, so each timer gets a fresh ClockState. create wraps the
 * three providers in a new factory.
 */
package com.bitmovin.player.core.timing;

import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.events.PlayerEventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SynchronizationTimerFactory implements Factory<SynchronizationTimer> {
  private final Provider<PlayerEventEmitter> settingsProvider;

  private final Provider<ConfigService> emitterProvider;

  private final Provider<TimerProvider> timerProvider;

  public SynchronizationTimerFactory(Provider<PlayerEventEmitter> settingsProvider,
      Provider<ConfigService> emitterProvider, Provider<TimerProvider> timerProvider) {
    this.settingsProvider = settingsProvider;
    this.emitterProvider = emitterProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public SynchronizationTimer get() {
    // Every get builds a new SynchronizationTimer, and its constructor schedules work straight
    // away, so each call can start its own synchronization timer.
    return newInstance(settingsProvider.get(), emitterProvider.get(), timerProvider.get());
  }

  public static SynchronizationTimerFactory create(
      Provider<PlayerEventEmitter> settingsProvider, Provider<ConfigService> emitterProvider,
      Provider<TimerProvider> timerProvider) {
    return new SynchronizationTimerFactory(settingsProvider, emitterProvider, timerProvider);
  }

  public static SynchronizationTimer newInstance(PlayerEventEmitter settings, ConfigService emitter,
      TimerProvider timerProvider) {
    return new SynchronizationTimer(settings, emitter, timerProvider);
  }
}
