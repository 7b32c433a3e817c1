/*
 * Declares the subscription operations shared by the typed emitters, on top of the internal and
 * Java-facing emitter interfaces. Listeners are registered per event KClass, and removal picks
 * event classes by a predicate.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.core.internal.InternalEventEmitter
import kotlin.reflect.KClass

internal interface EventSubscriber<T : Event> : InternalEventEmitter<T>, JavaEventEmitter {
    fun removeWhere(predicate: (eventClass: KClass<out Event>) -> Boolean)
    fun <E : T> listenTo(eventClass: KClass<E>, action: (E) -> Unit)
    fun removeAllWhere(predicate: (eventClass: KClass<out Event>) -> Boolean)
    fun <E : T> listenOnce(eventClass: KClass<E>, action: (E) -> Unit)
}
