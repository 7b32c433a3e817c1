/*
 * Binds eight nullable types to null: the Cast player, source controller, source loader and event
 * handler, the playback service, the playback time provider, and the text track and subtitle clock
 * providers.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.cast.CastPlayer
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.chromecast.CastEventHandler
import com.bitmovin.player.core.chromecast.CastSourceController
import com.bitmovin.player.core.chromecast.CastSourceLoader
import com.bitmovin.player.core.latency.PlaybackTimeProvider
import com.bitmovin.player.core.factory.session.TextTrackProvider
import com.bitmovin.player.core.subtitle.ClockProvider
import dagger.Module
import dagger.Provides

/**
 * Provides null bindings.
 */
@Module
internal class RendererModule {

    /**
     * Dagger picks a binding by its return type, not by the method name, so this method binds
     * CastSourceController; the same holds for each method below.
     */
    @Provides
    fun provideDrmProvider(): CastSourceController? = null

    @Provides
    fun provideMediaCodecProvider(): CastEventHandler? = null

    @Provides
    fun providePlaybackService(): PlaybackService? = null

    @Provides
    fun provideSeekHandler(): PlaybackTimeProvider? = null

    @Provides
    fun provideTrackSelector(): CastPlayer? = null

    @Provides
    fun provideTextTrackProvider(): TextTrackProvider? = null

    @Provides
    fun provideClockProvider(): ClockProvider? = null

    @Provides
    fun provideRendererFactory(): CastSourceLoader? = null
}
