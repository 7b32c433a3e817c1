/*
 * Binds both the AdPlayer2 and AdStateStore types to null, so every injection point for them
 * receives no instance.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.ads.AdPlayer2
import com.bitmovin.player.core.ads.AdStateStore
import dagger.Module
import dagger.Provides

/**
 * Provides null bindings for [AdPlayer2] and [AdStateStore].
 */
@Module
internal class AdPlaybackModule {

    @Provides
    fun provideAdStateProvider(): AdPlayer2? = null

    @Provides
    fun provideAdQueueProvider(): AdStateStore? = null
}
