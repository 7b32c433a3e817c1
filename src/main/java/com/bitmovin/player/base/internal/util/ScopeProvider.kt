/*
 * Declares scope creation on top of a DispatcherProvider, with one method per dispatcher and an
 * optional name.
 */
package com.bitmovin.player.base.internal.util

import com.bitmovin.player.base.scope.DefaultScopeProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Creates coroutine scopes; each scope belongs to the caller, which cancels it.
 */
interface ScopeProvider {
    val dispatchers: DispatcherProvider

    fun createDefaultScope(name: String? = null): CoroutineScope

    fun createIoScope(name: String? = null): CoroutineScope

    fun createMainScope(name: String? = null): CoroutineScope

    companion object {
        /**
         * Always returns a new DefaultScopeProvider.
         */
        fun create(): ScopeProvider = DefaultScopeProvider()
    }
}
