/*
 * Binds the nullable Downloader2 type to null for every injection point.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.license.Downloader2
import dagger.Module
import dagger.Provides

/**
 * Provides a null [Downloader2].
 */
@Module
internal class NetworkConfigModule {

    @Provides
    fun provideRequestLogger(): Downloader2? = null
}
