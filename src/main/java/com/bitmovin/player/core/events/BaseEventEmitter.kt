/*
 * Keeps three subscription stores guarded by the emitter's own lock: per-class lists of internal
 * subscriptions, per-class lists of external subscriptions, and a flat list of private-event
 * actions. Each Java listener is wrapped once in a lambda kept in javaListeners, so later off
 * calls find that same wrapper. Dispatch copies the matching lists under the lock and runs them
 * outside it.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import kotlin.reflect.KClass

/**
 * Keeps the listeners of public events [T] (by event class) and of private events [P], and
 * delivers every event on the main handler's thread: at once when emitted there, posted otherwise.
 * The player's own listeners (registered with [listenTo] / [listenOnce]) are called before the
 * application's.
 */
internal abstract class BaseEventEmitter<T : Event, P : PrivateEvent>(
    private val mainHandler: Handler,
) : EventSubscriber<T>, PrivateEventBus<P> {
    /**
     * Lists are always replaced, never changed in place, so a copy taken for dispatch is
     * unaffected by later adds or removals.
     */
    private val internalSubscriptions = mutableMapOf<KClass<out Event>, List<Subscription<Event>>>()
    private val externalSubscriptions = mutableMapOf<KClass<out Event>, List<Subscription<Event>>>()
    /**
     * Maps each Java listener to its wrapper lambda; removal finds subscriptions through that
     * wrapper.
     */
    private val javaListeners = mutableMapOf<EventListener<*>, (Event) -> Unit>()
    /**
     * A null class means the action receives every private event.
     */
    private val privateActions = mutableListOf<Pair<KClass<*>?, (P) -> Unit>>()

    // region public events

    override fun <E : T> on(eventClass: KClass<E>, action: (E) -> Unit) =
        add(externalSubscriptions, eventClass, action, false)

    /**
     * Registers a one-shot subscription, dropped at its first dispatch.
     */
    override fun <E : T> next(eventClass: KClass<E>, action: (E) -> Unit) =
        add(externalSubscriptions, eventClass, action, true)

    override fun <E : T> listenTo(eventClass: KClass<E>, action: (E) -> Unit) =
        add(internalSubscriptions, eventClass, action, false)

    override fun <E : T> listenOnce(eventClass: KClass<E>, action: (E) -> Unit) =
        add(internalSubscriptions, eventClass, action, true)

    /**
     * Removes the action from every event class, in both the internal and the external store.
     */
    override fun <E : T> off(action: (E) -> Unit) = synchronized(this) {
        removeAction(internalSubscriptions, null, action)
        removeAction(externalSubscriptions, null, action)
    }

    override fun <E : T> off(eventClass: KClass<E>, action: (E) -> Unit) = synchronized(this) {
        removeAction(internalSubscriptions, eventClass, action)
        removeAction(externalSubscriptions, eventClass, action)
    }

    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) =
        onJava(eventClass, eventListener, false)

    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) =
        onJava(eventClass, eventListener, true)

    override fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>) = synchronized(this) {
        // A listener never registered through the Java methods is ignored.
        val action = javaListeners[eventListener] ?: return@synchronized
        removeAction(externalSubscriptions, eventClass.kotlin, action)
        // The wrapper is forgotten only once no event class still uses it, so the listener stays
        // subscribed to its other classes.
        if (externalSubscriptions.values.none { list -> list.any { it.action === action } }) {
            javaListeners.remove(eventListener)
        }
    }

    override fun off(eventListener: EventListener<*>) = synchronized(this) {
        // Unlike the class-specific off, this drops the listener from every event class at once.
        val action = javaListeners.remove(eventListener) ?: return@synchronized
        removeAction(externalSubscriptions, null, action)
    }

    override fun removeWhere(predicate: (eventClass: KClass<out Event>) -> Boolean) = synchronized(this) {
        // Only external subscriptions are removed; the player's internal ones stay.
        externalSubscriptions.keys.filter(predicate).forEach { externalSubscriptions.remove(it) }
    }

    override fun removeAllWhere(predicate: (eventClass: KClass<out Event>) -> Boolean) = synchronized(this) {
        // Clears the matching classes from both stores, including the player's own listeners.
        internalSubscriptions.keys.filter(predicate).forEach { internalSubscriptions.remove(it) }
        externalSubscriptions.keys.filter(predicate).forEach { externalSubscriptions.remove(it) }
    }

    /**
     * Delivers [event] to the listeners of its class on the main handler's thread.
     */
    fun <E : T> emit2(event: E) {
        runOnMainThread { dispatch(event) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <E : Event> onJava(eventClass: Class<E>, eventListener: EventListener<in E>, once: Boolean) {
        val action = synchronized(this) {
            // getOrPut reuses one wrapper for a listener registered for several classes, so one
            // off(eventListener) finds it under each of them.
            javaListeners.getOrPut(eventListener) { { event: Event -> (eventListener as EventListener<Event>).onEvent(event) } }
        }
        add(externalSubscriptions, eventClass.kotlin, action, once)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <E : Event> add(
        map: MutableMap<KClass<out Event>, List<Subscription<Event>>>,
        eventClass: KClass<E>,
        action: (E) -> Unit,
        once: Boolean,
    ) = synchronized(this) {
        val subscription = Subscription(action as (Event) -> Unit, once)
        // A listener registered again for the same event class is not called twice.
        if (subscription !in map[eventClass].orEmpty()) {
            map[eventClass] = map[eventClass].orEmpty() + subscription
        }
    }

    private fun removeAction(
        map: MutableMap<KClass<out Event>, List<Subscription<Event>>>,
        eventClass: KClass<*>?,
        action: Any,
    ) {
        // A null eventClass searches every key. Actions are compared with ==, so the same lambda
        // instance matches under each class.
        map.keys.filter { eventClass == null || it == eventClass }.forEach { key ->
            map[key] = map[key].orEmpty().filterNot { it.action == action }
        }
    }

    private fun dispatch(event: Event) {
        val subscriptions = synchronized(this) {
            // Lookup uses the event's exact runtime class, so listeners registered for a supertype
            // are not called.
            val found = internalSubscriptions[event::class].orEmpty() + externalSubscriptions[event::class].orEmpty()
            // One-shot subscriptions are removed before they run, so a listener that emits the
            // same event again is not called twice.
            internalSubscriptions[event::class] = internalSubscriptions[event::class].orEmpty().filterNot { it.removeAfterExecution }
            externalSubscriptions[event::class] = externalSubscriptions[event::class].orEmpty().filterNot { it.removeAfterExecution }
            found
        }
        // Runs outside the lock, so a listener may emit, subscribe or unsubscribe without waiting
        // on it.
        subscriptions.forEach { it.action(event) }
    }

    // endregion

    // region private events

    override fun <E : P> emit2(event: E) {
        runOnMainThread {
            // Snapshot under the lock, then run outside it; an action added during delivery is
            // first called for the next event.
            val actions = synchronized(this) { privateActions.toList() }
            // isInstance also matches subclasses, unlike public dispatch, which uses the exact
            // class.
            actions.filter { (eventClass, _) -> eventClass == null || eventClass.isInstance(event) }
                .forEach { (_, action) -> action(event) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : P> listenKClass(eventClass: KClass<E>, action: (E) -> Unit) {
        synchronized(this) { privateActions.add(eventClass to (action as (P) -> Unit)) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : P> addAction(action: (E) -> Unit) {
        synchronized(this) { privateActions.add(null to (action as (P) -> Unit)) }
    }

    /** Removes a private event action added with [listenKClass] or [addAction]. */
    fun <E : P> removeListener(action: (E) -> Unit) {
        // Compared with ==, so the lambda given at registration must be passed; every entry
        // holding it is removed.
        synchronized(this) { privateActions.removeAll { it.second == action } }
    }

    // endregion

    private fun runOnMainThread(block: () -> Unit) {
        // On the main thread, delivery completes before the emit call returns; from any other
        // thread it happens later, queued behind earlier posts.
        if (Looper.myLooper() == mainHandler.looper) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
