/*
 * Supplies TimerProvider objects for Dagger. create always returns the single factory held in
 * InstanceHolder, while get and newInstance build a new TimerProvider on every call.
 */
package com.bitmovin.player.core.timing;

import dagger.internal.Factory;

public final class TimeSourceFactory implements Factory<TimerProvider> {
  @Override
  public TimerProvider get() {
    return newInstance();
  }

  public static TimeSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimerProvider newInstance() {
    return new TimerProvider();
  }

  /**
   * The holder class is initialized on its first access, which creates INSTANCE once, lazily.
   */
  private static final class InstanceHolder {
    private static final TimeSourceFactory INSTANCE = new TimeSourceFactory();
  }
}
