package com.bitmovin.player.core.sourcestate

import kotlin.reflect.KClass

interface StateRegistry {
    /**
     * Register a state and make it accessible on the [StateStore].
     * [state] is accessible by calling [getState] with the [Reducer] type and its [Reducer.id] as
     * parameters.
     *
     * @throws [StateAlreadyRegisteredException]
     */
    fun register(state: Reducer<*>)

    /**
     * Get the state [T] with the given [id]. Fails if the state is not registered on the [StateStore].
     *
     * @throws [StateNotFoundException]
     */
    fun <T : Reducer<*>> getState(stateClass: KClass<T>, id: String?): T

    /**
     * Find the state [T] with the given [id]. If no state matches the given [id] and type, null
     * will be returned.
     */
    fun <T : Reducer<*>> findState(stateClass: KClass<T>, id: String?): T?
    /**
     * Unregister the state [T] with the given [id]. If the state is not registered on the
     * [StateStore], the unregister won't have any effect.
     */
    fun unregister(stateClass: KClass<out Reducer<*>>, id: String?)
    /**
     * Routes the action to the state it targets and then dispatches its children.
     */
    infix fun dispatch(action: Action4)
}
