/*
 * Registers the player settings store on the wrapped registry at construction; each playerState
 * read looks it up with a null id.
 */
package com.bitmovin.player.core.sourcestate

import javax.inject.Inject

internal class PlayerStore @Inject constructor(
    private val store: StateRegistry,
    playerState: PlayerSettingsStore,
) : ContextStore, StateRegistry by store {
    init {
        store.register(playerState)
    }

    override fun dispatch(action: Action4) {
        store.dispatch(action)
    }

    override val playerState: PlayerSettingsStore
        get() = getState(PlayerSettingsStore::class, null)
}
