package com.bitmovin.player.core.lowlatency;

import com.bitmovin.player.core.latency.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TimeServiceLowLatencyApi for injection: get() resolves a TimeService from
 * sourceProvider and hands it to provideHandler, which wraps it in a new instance each time.
 */
public final class HandlerFactory implements Factory<TimeServiceLowLatencyApi> {
  private final Provider<TimeService> sourceProvider;

  public HandlerFactory(Provider<TimeService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TimeServiceLowLatencyApi get() {
    return provideHandler(sourceProvider.get());
  }

  public static HandlerFactory create(Provider<TimeService> sourceProvider) {
    return new HandlerFactory(sourceProvider);
  }

  /**
   * Being static, it can be called with a TimeService directly, bypassing the Provider.
   */
  public static TimeServiceLowLatencyApi provideHandler(TimeService source) {
    return new TimeServiceLowLatencyApi(source);
  }
}
