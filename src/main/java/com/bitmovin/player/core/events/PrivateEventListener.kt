/*
 * Single-method callback for private events, so it can be written as a Kotlin lambda.
 */
package com.bitmovin.player.core.events

internal fun interface PrivateEventListener<E : PrivateEvent> {
    fun onEvent(event: E)
}
