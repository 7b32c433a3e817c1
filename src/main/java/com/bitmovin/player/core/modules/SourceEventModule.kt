package com.bitmovin.player.core.modules

import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.events.SourceEventEmitter
import dagger.Module
import dagger.Provides

/**
 * Module providing the source event emitter and the [BaseUrlExclusionList].
 */
@Module
internal abstract class SourceEventModule {

    /**
     * Returns the same injected emitter after configuring it, so anything that injects
     * SourceEmitter gets one already tied to the player emitter.
     */
    companion object {
        /**
         * Provides the [SourceEventEmitter] with the configured player.
         *
         * @param sourceEventEmitter the injected source event emitter.
         * @param playerEventEmitter the injected player event emitter.
         */
        @Provides
        fun provideSourceEventEmitter(
            sourceEventEmitter: SourceEventEmitter,
            playerEventEmitter: PlayerEventEmitter,
        ): SourceEmitter = sourceEventEmitter.apply {
            // Must run before the emitter is handed out; consumers rely on it already being tied
            // to the player emitter.
            setPlayerEventEmitter(playerEventEmitter)
        }

        /**
         * Provides a new [BaseUrlExclusionList].
         */
        @Provides
        fun provideBaseUrlExclusionList(): BaseUrlExclusionList {
            // Each call creates a new, empty exclusion list; nothing is shared between injections.
            return BaseUrlExclusionList()
        }
    }
}
