/*
 * Extensions on ScheduledAdItem: destroy drops its ad and marks it DESTROYED, and getPreparedAd
 * suspends until the state flow reaches LOADED or a terminal state, returning loadedSource unless
 * that state is terminal, otherwise null.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.ads.isTerminal
import kotlinx.coroutines.flow.first

internal fun ScheduledAdItem.destroy() {
    ad = null
    state = AdItemState.DESTROYED
}

internal suspend fun ScheduledAdItem.getPreparedAd(): AdBreak? {
    val finalState = awaitLoadedState()

    return loadedSource.takeIf { !finalState.isTerminal() }
}

private suspend fun ScheduledAdItem.awaitLoadedState(): AdItemState {
    return stateFlow.first { it.isTerminal() || it == AdItemState.LOADED }
}
