/*
 * Declares a Dagger root component that builds the player object graph from its module list plus
 * four values supplied at creation. It inherits the player and playlistFactory entry points from
 * PlayerComponent2. Its modules match PlayerAdsComponent's, except that AdViewGroupHolderModule
 * and NetworkConfigModule stand where that one has AdViewGroupModule and ScheduleBindingsModule.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig
import com.bitmovin.player.core.modules.AndroidModule
import com.bitmovin.player.core.modules.AdViewGroupHolderModule
import com.bitmovin.player.core.modules.DrmBindingsModule
import com.bitmovin.player.core.modules.MetricsBindingsModule
import com.bitmovin.player.core.modules.NetworkBindingsModule
import com.bitmovin.player.core.modules.NetworkConfigModule
import com.bitmovin.player.core.modules.PlaybackSourceModule
import com.bitmovin.player.core.modules.PlayerSettingsModule
import com.bitmovin.player.core.modules.ScopeModule
import com.bitmovin.player.core.modules.VrModule

import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        AndroidModule::class,
        ScopeModule::class,
        DrmBindingsModule::class,
        NetworkConfigModule::class,
        NetworkBindingsModule::class,
        MetricsBindingsModule::class,
        AdViewGroupHolderModule::class,
        VrModule::class,
        PlaybackSourceModule::class,
        PlayerSettingsModule::class,
        PlayerModule::class,
    ]
)
internal interface ExtendedPlayerComponent : PlayerComponent2 {
    @Component.Factory
    interface Factory {
        /**
         * Each argument becomes a binding keyed by its type, so the parameter name
         * licenseKeyHolder has no effect on injection, and the graph hands out exactly the
         * instances passed here.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance playerConfig: PlayerConfig,
            @BindsInstance licenseKeyHolder: LicenseKeyHolder,
            @BindsInstance exoPlayerConfig: ExoPlayerConfig,
        ): ExtendedPlayerComponent
    }
}
