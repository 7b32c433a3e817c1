/*
 * Keeps the internal and external subscription lists apart, and each list is empty by default.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event

private data class SubscriptionHolder<E : Event>(
    val internal: List<Subscription<E>> = emptyList(),
    val external: List<Subscription<E>> = emptyList(),
)
