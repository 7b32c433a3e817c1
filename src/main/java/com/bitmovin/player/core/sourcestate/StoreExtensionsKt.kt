package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.settings.VolumeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Unchecked cast; it fails when the state passed in is not mutable.
 */
private fun <T> ObservableState<T>.castToMutable(): MutableObservableState<T> =
    this as MutableObservableState<T>

internal fun <T> ObservableState<T>.asMutable(): MutableObservableState<T> = castToMutable()

private fun PlayerSettingsStore.dispatchEach(vararg actions: PlayerAction) = actions.forEach { dispatch(it) }

internal fun PlayerSettingsStore.dispatchAll(vararg actions: PlayerAction) { dispatchEach(*actions) }

/**
 * Reads the remote volume only while the cast connection is Connected; every other connection
 * state falls back to local.
 */
internal val PlayerSettingsStore.localOrRemoteVolume: VolumeState get() = if (remoteConnection.value == ConnectionState.Connected) {
    remoteVolume.value
} else {
    localVolume.value
}

/** The state [T] registered under [id]; fails when none is. */
internal inline fun <reified T : Reducer<*>> StateRegistry.getState(id: String?): T = getState(T::class, id)

/** Unregisters the state [T] registered under [id], if any. */
internal inline fun <reified T : Reducer<*>> StateRegistry.unregister(id: String?) = unregister(T::class, id)

/** The values of this state as a flow. */
internal fun <T> ObservableState<T>.asFlow(): Flow<T> = stateFlow

/** Runs [block] with each source id that becomes the active one. */
internal suspend fun PlaybackState.collectActiveSourceId(block: suspend (String) -> Unit) =
    activeSourceId.stateFlow.filterNotNull().collect { block(it) }
