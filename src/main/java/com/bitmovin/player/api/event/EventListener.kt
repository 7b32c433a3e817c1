/*
 * A fun interface, so Java lambdas and Kotlin SAM conversions both produce listeners.
 */
package com.bitmovin.player.api.event

/**
 * Listener for one event type, for callers that register with a Java class.
 */
fun interface EventListener<E> {
    fun onEvent(event: E)
}
