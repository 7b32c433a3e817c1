package com.bitmovin.player.api.event

/**
 * Subscription surface keyed by Java classes, with listeners as [EventListener]s.
 */
interface JavaEventEmitter {
    /** Calls [eventListener] for every event of [eventClass] until it is removed. */
    fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>)

    /** Calls [eventListener] for the next event of [eventClass] only. */
    fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>)

    /** Removes [eventListener] from [eventClass]. */
    fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>)

    /** Removes [eventListener] from every event class it was registered for. */
    fun off(eventListener: EventListener<*>)
}
