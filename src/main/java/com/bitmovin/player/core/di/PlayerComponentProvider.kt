/*
 * Lets the player factory take the built player without knowing the graph's concrete class.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.Player

/**
 * A player's object graph, as the player factory sees it: it hands out the player it built.
 */
internal interface PlayerComponentProvider {
    val player: Player
}
