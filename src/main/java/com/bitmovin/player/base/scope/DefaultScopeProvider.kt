/*
 * Supplies coroutine scopes for the default, IO and main dispatchers from one
 * DefaultDispatcherProvider, each built by createScope so it gets its own SupervisorJob and
 * optional name.
 */
package com.bitmovin.player.base.scope

import com.bitmovin.player.base.internal.util.DispatcherProvider
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.CoroutineScope

class DefaultScopeProvider : ScopeProvider {
    override val dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    override fun createDefaultScope(name: String?) = createScope(dispatchers.default, name)

    override fun createIoScope(name: String?) = createScope(dispatchers.io, name)

    override fun createMainScope(name: String?) = createScope(dispatchers.main, name)
}
