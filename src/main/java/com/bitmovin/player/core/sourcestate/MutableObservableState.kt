/*
 * Observable state whose value is replaced by applying a function to the current value.
 */
package com.bitmovin.player.core.sourcestate

interface MutableObservableState<T> : ObservableState<T> {
    fun update(function: (T) -> T)
}
