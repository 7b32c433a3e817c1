/*
 * Binds the nullable MetadataProvider type to null, so no metadata provider is ever injected.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.core.session.MetadataProvider
import dagger.Module
import dagger.Provides

/**
 * Provides a null [MetadataProvider].
 */
@Module
internal class MetadataModule {

    @Provides
    fun provideMetadataProvider(): MetadataProvider? = null
}
