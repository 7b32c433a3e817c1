/*
 * Binds the nullable VrRenderer type to null, so no VR renderer is ever injected.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.api.vr.VrRenderer
import dagger.Module
import dagger.Provides

@Module
internal abstract class VrModule {

    companion object {
        /**
         * Provides a null [VrRenderer].
         */
        @Provides
        fun provideVrRenderer(): VrRenderer? = null
    }
}
