/*
 * Layers one source state over a player store, registering it under its own id at construction.
 * sourceState is read back by that id, while player state, playback state and dispatch pass
 * through to the wrapped store.
 */
package com.bitmovin.player.core.sourcestate

import javax.inject.Inject

internal class SourceStore @Inject constructor(
    private val store: PlayerStore2,
    sourceState: SourceStateStore,
) : SourceStore2, PlayerStore2 by store {
    private val sourceId: String

    init {
        // A null id fails here, before anything is registered.
        sourceId = requireNotNull(sourceState.id) {
            "SourceState.id must not be null"
        }
        store.register(sourceState)
    }

    override fun dispatch(action: Action4) {
        store.dispatch(action)
    }

    override val sourceState: SourceStateStore
        get() = store.getState(SourceStateStore::class, sourceId)

    override val playerState: PlayerSettingsStore
        get() = store.playerState

    override val playbackState: PlaybackState
        get() = store.playbackState
}
