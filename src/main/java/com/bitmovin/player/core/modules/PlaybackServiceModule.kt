package com.bitmovin.player.core.modules

import com.bitmovin.player.core.cast.CastPlaybackController
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.latency.TimeService
import dagger.Module
import dagger.Provides

@Module
internal abstract class PlaybackServiceModule {

    companion object {

        /**
         * Provides the [CastPlaybackController] as [PlaybackService] after registering it with the [TimeService].
         *
         * @param playbackService The playback service that is provided.
         * @param timeService Service responsible for time-related operations.
         * @return The given [playbackService].
         */
        @Provides
        fun provideLivePlaybackService(
            playbackService: CastPlaybackController,
            timeService: TimeService,
        ): PlaybackService {
            // Registration runs on every call of this provider, before the controller is returned
            // as the PlaybackService.
            timeService.registerPlaybackService(playbackService)
            return playbackService
        }
    }
}
