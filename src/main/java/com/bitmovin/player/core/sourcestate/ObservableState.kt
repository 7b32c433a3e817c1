package com.bitmovin.player.core.sourcestate

import kotlinx.coroutines.flow.StateFlow

/**
 * Read view of a state; value equals stateFlow.value.
 */
interface ObservableState<T> {
    val stateFlow: StateFlow<T>
    val value: T

    /** The state as a flow, as [stateFlow]. */
    val flow: StateFlow<T> get() = stateFlow
}
