package com.bitmovin.player.ui.web.bridge

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event

/**
 * Registers [action] for the event type given as the type argument.
 */
internal inline fun <reified E : Event> Player.on(noinline action: (E) -> Unit) = on(E::class, action)

/**
 * Removes [action] from the event type given as the type argument.
 */
internal inline fun <reified E : Event> Player.off(noinline action: (E) -> Unit) = off(E::class, action)
