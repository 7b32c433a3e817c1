/*
 * Supplies the event-stream ScheduleSource<AdBreak2> from ScheduleModule's companion. With no
 * dependencies, a single factory is shared through instance() and is created when its holder class
 * first loads.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.dash2.AdBreak2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventStreamScheduleFactory implements Factory<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> {
  @Override
  public com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> get() {
    return provideEventStreamSchedule();
  }

  public static EventStreamScheduleFactory instance() {
    return Holder.factory;
  }

  public static com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> provideEventStreamSchedule() {
    // checkNotNullFromProvides turns a null result from the companion into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ScheduleModule.Companion.provideEventStreamSchedule());
  }

  private static final class Holder {
    private static final EventStreamScheduleFactory factory = new EventStreamScheduleFactory();
  }
}
