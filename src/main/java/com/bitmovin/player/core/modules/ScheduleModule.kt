package com.bitmovin.player.core.modules

import com.bitmovin.player.core.dash2.AdBreak2
import com.bitmovin.player.core.injection.CompositeSchedule
import com.bitmovin.player.core.injection.CueDispatcher
import com.bitmovin.player.core.injection.ScheduleSource
import com.bitmovin.player.core.injection.TimedEventDispatcher
import dagger.Module
import dagger.Provides

/**
 * Provides the single ad break schedules and the schedule combining them.
 */
@Module
internal abstract class ScheduleModule {

    /**
     * The three sources are built alike; each is a separate TimedEventDispatcher instance.
     */
    companion object {
        @Provides
        fun provideScteSchedule(): ScheduleSource<AdBreak2> =
            TimedEventDispatcher<AdBreak2>()

        @Provides
        fun provideDateRangeSchedule(): ScheduleSource<AdBreak2> =
            TimedEventDispatcher<AdBreak2>()

        @Provides
        fun provideEventStreamSchedule(): ScheduleSource<AdBreak2> =
            TimedEventDispatcher<AdBreak2>()

        /**
         * The list order (SCTE, date range, event stream) is the order the sources are given to
         * the CompositeSchedule.
         */
        @Provides
        fun provideCompositeSchedule(
            scteSchedule: ScheduleSource<AdBreak2>,
            dateRangeSchedule: ScheduleSource<AdBreak2>,
            eventStreamSchedule: ScheduleSource<AdBreak2>,
        ): CueDispatcher<AdBreak2> = CompositeSchedule(
            listOf(scteSchedule, dateRangeSchedule, eventStreamSchedule),
        )
    }
}
