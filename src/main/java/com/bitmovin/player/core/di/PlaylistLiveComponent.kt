/*
 * Declares a playlist subcomponent whose modules are PlaylistComponent's with RendererModule in
 * place of PlaybackServiceModule. It keeps the inherited sourceFactory, playlistController and
 * playlistStore entry points.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.modules.AdsModule
import com.bitmovin.player.core.modules.CacheBindingsModule
import com.bitmovin.player.core.modules.CastBindingsModule
import com.bitmovin.player.core.modules.ExoBindingsModule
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
        CacheBindingsModule::class,
        ThreadModule::class,
        RendererModule::class,
        CoreModule::class
    ]
)
internal interface PlaylistLiveComponent : PlaylistComponent {
    /**
     * Inheriting create means this factory takes the same single PlaylistConfig argument as the
     * base one, so callers can hold it as a PlaylistComponent.Factory.
     */
    @Subcomponent.Factory
    interface Factory : PlaylistComponent.Factory
}
