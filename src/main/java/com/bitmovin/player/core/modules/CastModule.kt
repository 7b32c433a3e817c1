/*
 * Supplies the Cast framework context and leaves its creation to the DependencyCreator.
 */
package com.bitmovin.player.core.modules

import android.content.Context
import com.bitmovin.player.core.injection.DependencyCreator
import com.google.android.gms.cast.framework.CastContext
import dagger.Module
import dagger.Provides

@Module
internal abstract class CastModule {
    companion object {
        /**
         * Returns whatever the DependencyCreator yields, which may be null, so consumers must
         * handle an absent CastContext.
         */
        @Provides
        fun provideCastContext(dependencyCreator: DependencyCreator, context: Context): CastContext? {
            return dependencyCreator.getCastContext(context)
        }
    }
}
