/*
 * Contract for handing timed data of type T to one listener as a clock moves.
 */
package com.bitmovin.player.core.injection

internal interface CueDispatcher<T> {

    fun setListener(listener: ((time: Long, data: T) -> Unit)?)

    fun advanceTo(time: Long)

    fun seekTo(to: Long)

    fun reset()

    fun disable()

    fun enable()
}
