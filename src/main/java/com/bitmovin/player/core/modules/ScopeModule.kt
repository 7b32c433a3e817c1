/*
 * Provides a ScopeProvider; since the binding is unscoped, each injection point gets a new one
 * from ScopeProvider.create.
 */
package com.bitmovin.player.core.modules

import com.bitmovin.player.base.internal.util.ScopeProvider
import dagger.Module
import dagger.Provides

@Module
internal abstract class ScopeModule {
    companion object {
        @Provides
        fun provideScopeProvider(): ScopeProvider {
            return ScopeProvider.create()
        }
    }
}
