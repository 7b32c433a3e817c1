package com.bitmovin.player.core.sourcestate

import kotlinx.coroutines.flow.StateFlow

/**
 * Read view of a state; value equals stateFlow.value.
 */
interface ObservableState<T> {
    val stateFlow: StateFlow<T>
    val value: T
}
