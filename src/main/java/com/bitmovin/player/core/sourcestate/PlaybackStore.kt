/*
 * Registers the playback state on the context store at construction and delegates everything else
 * to that store, reading playbackState from the registry on each access.
 */
package com.bitmovin.player.core.sourcestate

import javax.inject.Inject

internal class PlaybackStore @Inject constructor(
    private val store: ContextStore,
    playbackState: PlaybackState,
) : PlayerStore2, ContextStore by store {

    init {
        store.register(playbackState)
    }

    override val playbackState: PlaybackState
        get() = store.getState(PlaybackState::class, null)

    override fun dispatch(action: Action4) {
        store.dispatch(action)
    }
}
