/*
 * Turns the player configuration into the internal ad settings and the macro configuration, and
 * builds the VastClient from whatever VastMacroProvider the graph supplies. It also declares
 * MetadataComponent as a subcomponent of any component that installs this module.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig
import com.bitmovin.player.core.ads3.map
import com.bitmovin.player.core.di.MetadataComponent
import com.bitmovin.vastclient.internal.VastClient
import com.bitmovin.vastclient.internal.macros.VastMacroProvider
import dagger.Module
import dagger.Provides

/**
 * Module providing the advertising configuration and the [VastClient].
 */
@Module(subcomponents = [MetadataComponent::class])
internal abstract class AdsModule {

    companion object {
        @Provides
        internal fun provideAdvertisingSettings(playerConfig: PlayerConfig): InternalAdConfig {
            val advertisingConfig = playerConfig.advertisingConfig

            // Takes the companion containers and the IMA settings from the advertising config, but
            // takes the casting discard flag from the tweaks config.
            return InternalAdConfig(
                companionAdContainers = advertisingConfig.companionAdContainers,
                discardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting,
                imaConfig = advertisingConfig.map(),
            )
        }

        @Provides
        internal fun provideVastMacroValues(playerConfig: PlayerConfig): InternalBitmovinMacroConfig =
            InternalBitmovinMacroConfig(
                macroValueProvider = playerConfig.advertisingConfig.bitmovin.macro.macroValueProvider,
            )

        /**
         * VastClient.create runs on every injection, since this binding has no scope.
         */
        @Provides
        fun provideVastClient(
            vastMacroProvider: VastMacroProvider,
        ): VastClient = VastClient.create(
            vastMacroProvider,
        )
    }
}
