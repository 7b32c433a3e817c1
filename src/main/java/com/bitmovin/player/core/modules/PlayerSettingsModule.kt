/*
 * Creates the PlayerSettingsStore from the given PlayerConfig through its create factory.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.sourcestate.PlayerSettingsStore
import dagger.Module
import dagger.Provides

/**
 * Provides the [PlayerSettingsStore] created from the [PlayerConfig].
 */
@Module
internal abstract class PlayerSettingsModule {

    companion object {
        /**
         * This binding is unscoped, so each injection builds a separate store from the same
         * configuration.
         */
        @Provides
        fun providePlayerSettings(playerConfig: PlayerConfig) =
            PlayerSettingsStore.create(playerConfig)
    }
}
