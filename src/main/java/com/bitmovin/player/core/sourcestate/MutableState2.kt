/*
 * Holds state in a MutableStateFlow exposed read-only; update retries the function on concurrent
 * change, so the function may run more than once.
 */
package com.bitmovin.player.core.sourcestate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MutableState2<T>(initialValue: T) : MutableObservableState<T> {
    private val mutableStateFlow = MutableStateFlow<T>(initialValue)

    override val stateFlow: StateFlow<T> = mutableStateFlow

    override val value: T
        get() = stateFlow.value

    override fun update(function: (T) -> T) {
        mutableStateFlow.update(function)
    }
}
