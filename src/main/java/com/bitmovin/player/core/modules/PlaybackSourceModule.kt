/*
 * Binds the nullable CastListenerRegistration, chromecast PlaybackController and chromecast
 * ClockProvider types to null. Dagger keys these bindings by return type, so the method names do
 * not affect which type is bound.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.chromecast.CastListenerRegistration
import com.bitmovin.player.core.chromecast.ClockProvider
import com.bitmovin.player.core.chromecast.PlaybackController
import dagger.Module
import dagger.Provides

/**
 * Provides null bindings.
 */
@Module
internal class PlaybackSourceModule {

    @Provides
    fun provideTrackSource(): CastListenerRegistration? = null

    @Provides
    fun provideSegmentSource(): PlaybackController? = null

    @Provides
    fun provideManifestSource(): ClockProvider? = null
}
