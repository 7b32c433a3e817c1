/*
 * Creates three separate TimedEventDispatcher schedules for ad breaks, told apart by the scte,
 * dateRange and eventStream qualifiers, and combines them into one CompositeSchedule exposed as
 * the CueDispatcher.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.dash2.AdBreak2
import com.bitmovin.player.core.injection.CompositeSchedule
import com.bitmovin.player.core.injection.CueDispatcher
import com.bitmovin.player.core.injection.ScheduleSource
import com.bitmovin.player.core.injection.TimedEventDispatcher
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Provides the single ad break schedules and the schedule combining them.
 */
@Module
internal abstract class ScheduleModule {

    companion object {
        /**
         * Consumers must inject this with the same Named qualifier, because all three schedules
         * share the ScheduleSource type.
         */
        @Provides
        @Named("scte")
        fun provideScteSchedule(): ScheduleSource<AdBreak2> =
            TimedEventDispatcher<AdBreak2>()

        @Provides
        @Named("dateRange")
        fun provideDateRangeSchedule(): ScheduleSource<AdBreak2> =
            TimedEventDispatcher<AdBreak2>()

        @Provides
        @Named("eventStream")
        fun provideEventStreamSchedule(): ScheduleSource<AdBreak2> =
            TimedEventDispatcher<AdBreak2>()

        /**
         * Lists the schedules in scte, dateRange, eventStream order; since the bindings are
         * unscoped, each call also gets new dispatcher instances from the providers above.
         */
        @Provides
        fun provideCompositeSchedule(
            @Named("scte") scteSchedule: ScheduleSource<AdBreak2>,
            @Named("dateRange") dateRangeSchedule: ScheduleSource<AdBreak2>,
            @Named("eventStream") eventStreamSchedule: ScheduleSource<AdBreak2>,
        ): CueDispatcher<AdBreak2> = CompositeSchedule(
            listOf(scteSchedule, dateRangeSchedule, eventStreamSchedule),
        )
    }
}
