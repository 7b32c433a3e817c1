/*
 * Declares a Dagger root component for the player graph, exposing the player and playlistFactory
 * entry points it inherits from PlayerComponent2. Its modules are the same as
 * PlayerAdsComponent's, so a module change meant for both graphs has to be made in both files. It
 * is built through its Factory.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig
import com.bitmovin.player.core.modules.AndroidModule
import com.bitmovin.player.core.modules.AdViewGroupModule
import com.bitmovin.player.core.modules.DrmBindingsModule
import com.bitmovin.player.core.modules.MetricsBindingsModule
import com.bitmovin.player.core.modules.NetworkBindingsModule
import com.bitmovin.player.core.modules.PlaybackSourceModule
import com.bitmovin.player.core.modules.PlayerSettingsModule
import com.bitmovin.player.core.modules.ScheduleBindingsModule
import com.bitmovin.player.core.modules.ScopeModule
import com.bitmovin.player.core.modules.VrModule

import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        AndroidModule::class,
        ScopeModule::class,
        DrmBindingsModule::class,
        ScheduleBindingsModule::class,
        NetworkBindingsModule::class,
        MetricsBindingsModule::class,
        AdViewGroupModule::class,
        VrModule::class,
        PlaybackSourceModule::class,
        PlayerSettingsModule::class,
        PlayerModule::class,
    ]
)
internal interface PlayerCastComponent : PlayerComponent2 {
    @Component.Factory
    interface Factory {
        /**
         * Dagger's generated factory rejects null for these non-nullable parameters, so all four
         * values must exist before the graph is built. The names licenseKey and exoPlayerConfig
         * play no part in injection, because bindings are matched by type.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance playerConfig: PlayerConfig,
            @BindsInstance licenseKey: LicenseKeyHolder,
            @BindsInstance exoPlayerConfig: ExoPlayerConfig,
        ): PlayerCastComponent
    }
}
