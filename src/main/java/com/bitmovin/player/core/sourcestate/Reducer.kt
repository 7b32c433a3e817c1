/*
 * Serves as the base for every state holder: callers change state only by calling dispatch with an
 * action of the holder's type.
 */
package com.bitmovin.player.core.sourcestate

/**
 * A piece of state that changes only by the actions [A] dispatched to it. [id] tells apart several
 * states of one class (one per source); player-wide states have none.
 */
abstract class Reducer<A : Action4>(val id: String? = null) {
    abstract fun dispatch(action: A)
}
