/*
 * Produces a new DeviceClock on every get() or newInstance() call. instance() reuses one factory,
 * which is built lazily the first time its holder class loads.
 */
package com.bitmovin.player.core.injection;

import dagger.internal.Factory;

public final class DeviceClockFactory implements Factory<DeviceClock> {
  @Override
  public DeviceClock get() {
    return newInstance();
  }

  public static DeviceClockFactory instance() {
    return Holder.factory;
  }

  public static DeviceClock newInstance() {
    return new DeviceClock();
  }

  private static final class Holder {
    private static final DeviceClockFactory factory = new DeviceClockFactory();
  }
}
