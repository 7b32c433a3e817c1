/*
 * Supplies the date-range ScheduleSource<AdBreak2> built by ScheduleModule's companion. The
 * factory has no inputs, so instance() shares one lazily created object and get() just calls
 * provideDateRangeSchedule().
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.dash2.AdBreak2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateRangeScheduleFactory implements Factory<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> {
  @Override
  public com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> get() {
    return provideDateRangeSchedule();
  }

  public static DateRangeScheduleFactory instance() {
    return Holder.factory;
  }

  public static com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> provideDateRangeSchedule() {
    // A null source from the companion triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ScheduleModule.Companion.provideDateRangeSchedule());
  }

  private static final class Holder {
    private static final DateRangeScheduleFactory factory = new DateRangeScheduleFactory();
  }
}
