/*
 * Extends the state registry with the player-wide settings store; context and connection are only
 * shortcuts into it.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.settings.ConnectionState

/**
 * The registry of a player's states, with the player-wide settings at hand.
 */
internal interface ContextStore : StateRegistry {
    /**
     * Both shortcuts below read through this store, so they follow whatever it holds.
     */
    val playerState: PlayerSettingsStore

    /** The player-wide settings, as [playerState]. */
    val context: PlayerSettingsStore get() = playerState

    /** The state of the connection to a cast receiver. */
    val connection: ObservableState<ConnectionState> get() = playerState.remoteConnection
}
