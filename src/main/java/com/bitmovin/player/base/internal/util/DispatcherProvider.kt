/*
 * Groups the three dispatchers behind an interface so that other implementations can be supplied.
 */
package com.bitmovin.player.base.internal.util

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the player runs its work on.
 */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
