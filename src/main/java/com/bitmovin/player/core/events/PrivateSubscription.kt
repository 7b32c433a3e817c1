/*
 * Pairs a private-event action with a removeAfterExecution flag, false by default.
 */
package com.bitmovin.player.core.events

private data class PrivateSubscription<E : PrivateEvent>(
    val action: (E) -> Unit,
    val removeAfterExecution: Boolean = false,
)
