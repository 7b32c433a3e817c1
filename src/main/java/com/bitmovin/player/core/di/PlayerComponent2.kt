/*
 * Declares the base Dagger root component for the player graph, and its members are the entry
 * points that the extended, ads, cast and DRM components inherit. It uses CastModule where the
 * ads, cast and extended components use PlaybackSourceModule. The player is read from the built
 * graph. Playlists are built as child subcomponents through playlistFactory and see all of this
 * graph's bindings.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig
import com.bitmovin.player.core.modules.AndroidModule
import com.bitmovin.player.core.modules.AdViewGroupModule
import com.bitmovin.player.core.modules.CastModule
import com.bitmovin.player.core.modules.DrmBindingsModule
import com.bitmovin.player.core.modules.MetricsBindingsModule
import com.bitmovin.player.core.modules.NetworkBindingsModule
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
        CastModule::class,
        PlayerSettingsModule::class,
        PlayerModule::class,
    ]
)
internal interface PlayerComponent2 {

    val player: Player

    /**
     * Exposing a subcomponent factory here makes PlaylistComponent a child of this graph, and each
     * create call yields a new, separate child.
     */
    val playlistFactory: PlaylistComponent.Factory

    @Component.Factory
    interface Factory2 {
        /**
         * The four arguments become type-keyed bindings for the whole graph, including every
         * playlist and source child created beneath it.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance playerConfig: PlayerConfig,
            @BindsInstance licenseKey: LicenseKeyHolder,
            @BindsInstance exoPlayerConfig: ExoPlayerConfig,
        ): PlayerComponent2
    }
}
