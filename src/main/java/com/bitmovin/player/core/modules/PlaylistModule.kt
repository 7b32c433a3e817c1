package com.bitmovin.player.core.modules

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.cast.PlaybackController
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.player.internalSources
import com.bitmovin.player.core.sourcestate.MutableState
import com.bitmovin.player.core.sourcestate.PlaybackState
import dagger.Module
import dagger.Provides

/**
 * Module providing the playlist state and the playback service.
 */
@Module
internal abstract class PlaylistModule {

    companion object {
        /**
         * Provides the [PlaybackState] holding the ids of the playlist's sources, the first of them
         * as the current source, and the preload setting.
         *
         * @param playerConfig the [PlayerConfig] that was given.
         * @param playlistConfig the base playlist that is handled internally.
         */
        @Provides
        fun providePlaylistState(
            playerConfig: PlayerConfig,
            playlistConfig: PlaylistConfig,
        ): PlaybackState {
            // The playlist must have at least one source: first() below throws
            // NoSuchElementException on an empty list.
            val sourceIds = playlistConfig
                .internalSources
                .map { it.id }
            // Each field is a separate MutableState, so sources, current source and preload
            // setting can change on their own.
            return PlaybackState(
                sources = MutableState(
                    sourceIds,
                ),
                currentSourceId = MutableState(sourceIds.first()),
                adaptationConfig = MutableState(playerConfig.adaptationConfig.preload),
            )
        }

        /**
         * Provides the [PlaybackService] after registering it with the [TimeService].
         *
         * @param playbackService the [PlaybackController] that is provided as [PlaybackService].
         * @param timeService the [TimeService] the playback service is registered with.
         *
         * @see TimeService
         */
        @Provides
        fun providePlaybackService(
            playbackService: PlaybackController,
            timeService: TimeService,
        ): PlaybackService {
            // Registration runs each time this provider is called, before the service is handed
            // out, so the TimeService knows it before any consumer uses it.
            timeService.registerPlaybackService(playbackService)
            return playbackService
        }
    }
}
