package com.bitmovin.player.api.event

import kotlin.reflect.KClass

/**
 * Subscription surface keyed by Kotlin event classes.
 */
interface EventEmitter<T : Event> {
    /** Calls [action] for every event of [eventClass] until it is removed. */
    fun <E : T> on(eventClass: KClass<E>, action: (E) -> Unit)

    /** Calls [action] for the next event of [eventClass] only. */
    fun <E : T> next(eventClass: KClass<E>, action: (E) -> Unit)

    /** Removes [action] from every event class it was registered for. */
    fun <E : T> off(action: (E) -> Unit)

    /** Removes [action] from [eventClass]. */
    fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit)
}

/** Registers [action] for the event type given as the type argument. */
inline fun <T : Event, reified E : T> EventEmitter<T>.on(noinline action: (E) -> Unit) = on(E::class, action)

/** Registers [action] for the next event of the type given as the type argument. */
inline fun <T : Event, reified E : T> EventEmitter<T>.next(noinline action: (E) -> Unit) = next(E::class, action)
