/*
 * Binds the nullable ViewGroupHolder type to null, so an injected holder is always absent.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.ads.ViewGroupHolder
import dagger.Module
import dagger.Provides

/**
 * Provides a null [ViewGroupHolder].
 */
@Module
internal class AdViewGroupHolderModule {

    @Provides
    fun provideAdViewGroupHolder(): ViewGroupHolder? = null
}
