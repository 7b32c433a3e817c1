/*
 * Maps the provider interface onto the shared kotlinx.coroutines dispatchers.
 */
package com.bitmovin.player.base.scope

import com.bitmovin.player.base.internal.util.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The standard dispatchers: the Android main thread, the IO pool and the default pool.
 */
class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Dispatchers.Main needs a main dispatcher module such as kotlinx-coroutines-android, and
     * using it without one throws.
     */
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val default: CoroutineDispatcher get() = Dispatchers.Default
}
