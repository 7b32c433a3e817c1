/*
 * Merges three ScheduleSource<AdBreak2> inputs into one CueDispatcher<AdBreak2> by delegating to
 * ScheduleModule's companion provideCompositeSchedule(). get() resolves the three providers and
 * forwards them, and the result must be non-null. This package also has DateRangeScheduleFactory,
 * EventStreamScheduleFactory and ScteScheduleFactory, which yield the same source type. The caller
 * of create() decides which sources fill the three slots.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.dash2.AdBreak2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositeScheduleFactory implements Factory<com.bitmovin.player.core.injection.CueDispatcher<AdBreak2>> {
  /**
   * All three providers share one type, so only their position tells them apart. Swapping
   * arguments in create() or in the constructor still compiles but reorders the sources.
   */
  private final Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider;

  private final Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider2;

  private final Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider3;

  public CompositeScheduleFactory(
      Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider,
      Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider2,
      Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider3) {
    this.sourceProvider = sourceProvider;
    this.sourceProvider2 = sourceProvider2;
    this.sourceProvider3 = sourceProvider3;
  }

  @Override
  public com.bitmovin.player.core.injection.CueDispatcher<AdBreak2> get() {
    // The providers are queried in slot order one, two, three, and the values keep that order in
    // newInstance().
    return newInstance(sourceProvider.get(), sourceProvider2.get(), sourceProvider3.get());
  }

  public static CompositeScheduleFactory create(
      Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider,
      Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider2,
      Provider<com.bitmovin.player.core.injection.ScheduleSource<AdBreak2>> sourceProvider3) {
    return new CompositeScheduleFactory(sourceProvider, sourceProvider2, sourceProvider3);
  }

  public static com.bitmovin.player.core.injection.CueDispatcher<AdBreak2> newInstance(
      com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> schedule,
      com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> schedule2,
      com.bitmovin.player.core.injection.ScheduleSource<AdBreak2> schedule3) {
    return Preconditions.checkNotNullFromProvides(ScheduleModule.Companion.provideCompositeSchedule(schedule, schedule2, schedule3));
  }
}
