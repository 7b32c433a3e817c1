/*
 * Keeps reducers in a map keyed by their class and id, guarded by a fair read-write lock so
 * lookups can run together while registration and removal are exclusive. Dispatch sends each
 * action to the reducer for its kind and then dispatches its children depth-first.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.state.StateAlreadyRegisteredException
import com.bitmovin.player.core.state.StateNotFoundException
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

internal class InMemoryStateRegistry @Inject constructor(): StateRegistry {
    /**
     * Fair mode hands the lock to waiting threads in arrival order.
     */
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)

    private val states: MutableMap<StoreRegistration, Reducer<*>> = mutableMapOf()

    override fun register(state: Reducer<*>) = lock.write {
        val key = StoreRegistration(state::class, state.id)

        // A duplicate class and id pair is rejected rather than replacing the reducer already
        // registered.
        if (states.containsKey(key)) {
            throw StateAlreadyRegisteredException(state, state.id)
        }

        states[key] = state
    }

    override fun <T : Reducer<*>> getState(stateClass: KClass<T>, id: String?): T = lock.read {
        findState(states, stateClass, id)
            ?: throw StateNotFoundException(stateClass, id)
    }

    override fun unregister(stateClass: KClass<out Reducer<*>>, id: String?) {
        lock.write {
            // The write-lock holder may take the read lock inside findState because the lock is
            // reentrant; removal happens only when a matching state is found.
            findState(stateClass, id)?.also {
                states.remove(StoreRegistration(stateClass, id))
            }
        }
    }

    override fun <T : Reducer<*>> findState(stateClass: KClass<T>, id: String?): T? = lock.read {
        findState(states, stateClass, id)
    }

    override fun dispatch(action: Action4) {
        when (action) {
            is PlayerAction -> dispatchPlayerAction(this, action)
            is PlaybackAction -> dispatchPlaybackAction(this, action)
            is SourceAction -> dispatchSourceAction(this, action)
        }

        // Each child's own children are dispatched before the next sibling.
        action.children.forEach { dispatch(it) }
    }
}
