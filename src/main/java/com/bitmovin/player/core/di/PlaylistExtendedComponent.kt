/*
 * Declares a playlist subcomponent that keeps the PlaylistComponent entry points. Compared with
 * that module list, it replaces ExoBindingsModule, AdsModule, CacheBindingsModule and
 * PlaybackServiceModule with MetadataModule, AdPlaybackModule, NetworkModule and RendererModule.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.modules.AdPlaybackModule
import com.bitmovin.player.core.modules.CastBindingsModule
import com.bitmovin.player.core.modules.MetadataModule
import com.bitmovin.player.core.modules.NetworkModule
import com.bitmovin.player.core.modules.PlaylistModule
import com.bitmovin.player.core.modules.RendererModule
import com.bitmovin.player.core.modules.SessionBindingsModule
import com.bitmovin.player.core.modules.SubtitleBindingsModule
import com.bitmovin.player.core.modules.ThreadModule
import com.bitmovin.player.core.modules.ThumbnailBindingsModule

import dagger.Subcomponent

@Subcomponent(
    modules = [
        SubtitleBindingsModule::class,
        MetadataModule::class,
        PlaylistModule::class,
        SessionBindingsModule::class,
        ThumbnailBindingsModule::class,
        CastBindingsModule::class,
        AdPlaybackModule::class,
        NetworkModule::class,
        ThreadModule::class,
        RendererModule::class,
        CoreModule::class
    ]
)
internal interface PlaylistExtendedComponent : PlaylistComponent {
    /**
     * This factory adds no method of its own; it inherits create, which binds the given
     * PlaylistConfig and returns the result typed as PlaylistComponent.
     */
    @Subcomponent.Factory
    interface Factory : PlaylistComponent.Factory
}
