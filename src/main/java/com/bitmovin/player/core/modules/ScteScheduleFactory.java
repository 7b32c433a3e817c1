/*
 * Supplies the ScheduleSource<AdBreak2> from ScheduleModule's companion provideScteSchedule().
 * With no dependencies, one factory is shared through instance(), and get() simply delegates.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.dash2.AdBreak2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScteScheduleFactory implements Factory<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> {
  @Override
  public com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> get() {
    return provideScteSchedule();
  }

  public static ScteScheduleFactory instance() {
    return Holder.factory;
  }

  public static com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> provideScteSchedule() {
    // Throws NullPointerException if the companion hands back null.
    return Preconditions.checkNotNullFromProvides(ScheduleModule.Companion.provideScteSchedule());
  }

  private static final class Holder {
    private static final ScteScheduleFactory factory = new ScteScheduleFactory();
  }
}
