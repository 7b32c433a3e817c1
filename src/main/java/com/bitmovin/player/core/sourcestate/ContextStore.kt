package com.bitmovin.player.core.sourcestate

/**
 * The registry of a player's states, with the player-wide settings at hand.
 */
internal interface ContextStore : StateRegistry {
    val playerState: PlayerSettingsStore
}
