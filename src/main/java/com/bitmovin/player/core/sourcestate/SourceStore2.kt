/*
 * Narrows a player store to one source; getState simply returns sourceState.
 */
package com.bitmovin.player.core.sourcestate

/**
 * [PlayerStore2] with one source's state at hand.
 */
internal interface SourceStore2 : PlayerStore2 {
    val sourceState: SourceStateStore

    /** This source's state, as [sourceState]. */
    fun getState(): SourceStateStore = sourceState
}
