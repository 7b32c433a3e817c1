/*
 * Declares a playlist subcomponent that keeps PlaylistComponent's entry points. Its module list
 * differs from that one in two places: NetworkModule replaces CacheBindingsModule, and
 * RendererModule replaces PlaybackServiceModule.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.modules.AdsModule
import com.bitmovin.player.core.modules.CastBindingsModule
import com.bitmovin.player.core.modules.ExoBindingsModule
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
        ExoBindingsModule::class,
        PlaylistModule::class,
        SessionBindingsModule::class,
        ThumbnailBindingsModule::class,
        CastBindingsModule::class,
        AdsModule::class,
        NetworkModule::class,
        ThreadModule::class,
        RendererModule::class,
        CoreModule::class
    ]
)
internal interface PlaylistVodComponent : PlaylistComponent {
    /**
     * The inherited create binds the PlaylistConfig it receives and returns the new subcomponent
     * typed as PlaylistComponent.
     */
    @Subcomponent.Factory
    interface Factory : PlaylistComponent.Factory
}
