/*
 * Suspends until the source's window information is first non-null, passes it to the action once,
 * then returns; while it stays null, the call keeps suspending until it is cancelled.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.sourcestate.SourceStateStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

internal suspend fun SourceStateStore.collectFirst(action: (WindowInformation) -> Unit) {
    collectFirstNonNull(action)
}

private suspend fun SourceStateStore.collectFirstNonNull(action: (WindowInformation) -> Unit) {
    windowInformation.stateFlow
        .filterNotNull()
        .take(1)
        .collect {
            action(it)
        }
}
