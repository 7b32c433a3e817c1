/*
 * Looks up reducers in the registration map by class and id, and sends each action kind to its
 * reducer. Source actions go to the source state matching the action's source id. Player and
 * playback actions go to the single state registered with a null id. When no reducer is
 * registered, the action is silently ignored.
 */
package com.bitmovin.player.core.sourcestate

import kotlin.reflect.KClass

// Yields null when the registered state is missing or not a state of the requested type
@Suppress("UNCHECKED_CAST")
private fun <T : Reducer<*>> Map<StoreRegistration, Reducer<*>>.findInMap(
    stateClass: KClass<T>,
    id: String?
): T? {
    // The key uses the requested class exactly, so a reducer registered under a subclass is not
    // found through its superclass.
    val key = StoreRegistration(stateClass, id)
    return this[key] as? T
}

internal fun <T : Reducer<*>> findState(
    map: Map<StoreRegistration, Reducer<*>>,
    stateClass: KClass<T>,
    id: String?
): T? {
    return map.findInMap(stateClass, id)
}

internal fun dispatchPlaybackAction(
    stateRegistry: StateRegistry,
    action: PlaybackAction
) = applyPlaybackAction(stateRegistry, action)

internal fun dispatchPlayerAction(
    stateRegistry: StateRegistry,
    action: PlayerAction
) = applyPlayerAction(stateRegistry, action)

internal fun dispatchSourceAction(
    stateRegistry: StateRegistry,
    action: SourceAction
) = applySourceAction(stateRegistry, action)

private fun applySourceAction(
    stateRegistry: StateRegistry,
    action: SourceAction
) {
    // For example, an action whose source id was unregistered earlier is dropped without error.
    stateRegistry.findState(SourceStateStore::class, action.sourceId)?.dispatch(action)
}

private fun applyPlayerAction(
    stateRegistry: StateRegistry,
    action: PlayerAction
) {
    stateRegistry.findState(PlayerSettingsStore::class, null)?.dispatch(action)
}

private fun applyPlaybackAction(
    stateRegistry: StateRegistry,
    action: PlaybackAction
) {
    stateRegistry.findState(PlaybackState::class, null)?.dispatch(action)
}
