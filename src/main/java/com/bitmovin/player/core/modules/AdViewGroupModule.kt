package com.bitmovin.player.core.modules

import com.bitmovin.player.core.ads.ViewGroupHolder
import dagger.Module
import dagger.Provides

/**
 * Provides a [ViewGroupHolder] that does not hold a view group yet.
 */
@Module
internal class AdViewGroupModule {

    @Provides
    fun provideAdViewGroupHolder() = ViewGroupHolder(null)
}
