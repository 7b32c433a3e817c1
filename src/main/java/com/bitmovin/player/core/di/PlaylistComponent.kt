/*
 * Declares a Dagger subcomponent for one playlist. It is created from a player component's
 * playlistFactory and can therefore inject everything that parent graph binds. The PlaylistConfig
 * passed to create becomes a binding inside it. Its entry points give the source registry, the
 * playback API and a factory for per-source children. The live, offline, VOD and extended variants
 * extend this interface and swap individual modules.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.cast.PlaybackApi
import com.bitmovin.player.core.cast.SourceRegistry
import com.bitmovin.player.core.modules.AdsModule
import com.bitmovin.player.core.modules.CacheBindingsModule
import com.bitmovin.player.core.modules.CastBindingsModule
import com.bitmovin.player.core.modules.ExoBindingsModule
import com.bitmovin.player.core.modules.PlaylistModule
import com.bitmovin.player.core.modules.PlaybackServiceModule
import com.bitmovin.player.core.modules.SessionBindingsModule
import com.bitmovin.player.core.modules.SubtitleBindingsModule
import com.bitmovin.player.core.modules.ThreadModule
import com.bitmovin.player.core.modules.ThumbnailBindingsModule

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        SubtitleBindingsModule::class,
        ExoBindingsModule::class,
        PlaylistModule::class,
        SessionBindingsModule::class,
        ThumbnailBindingsModule::class,
        CastBindingsModule::class,
        AdsModule::class,
        CacheBindingsModule::class,
        ThreadModule::class,
        PlaybackServiceModule::class,
        CoreModule::class
    ]
)
internal interface PlaylistComponent {

    /**
     * Each call on this factory creates a separate SourceComponent child that also sees this
     * playlist's bindings.
     */
    val sourceFactory: SourceComponent.Factory

    val playlistController: SourceRegistry

    val playlistStore: PlaybackApi

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance playlistConfig: PlaylistConfig): PlaylistComponent
    }
}
