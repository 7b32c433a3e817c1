/*
 * Contract for private events. Implementers supply emit2, listenKClass and addAction, and the
 * listener-object overloads reduce to those. listenFor turns a Java Class into a KClass.
 */
package com.bitmovin.player.core.events

import kotlin.reflect.KClass

internal interface PrivateEventBus<I : PrivateEvent> {
    fun <E : I> emit2(event: E)

    fun <E : I> addListener(eventListener: PrivateEventListener<E>) {
        addAction(eventListener::onEvent)
    }

    fun <E : I> listenFor(eventClass: Class<E>, eventListener: PrivateEventListener<E>) {
        listenKClass(eventClass.kotlin, eventListener::onEvent)
    }

    fun <E : I> listenKClass(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : I> addAction(action: (E) -> Unit)
}
