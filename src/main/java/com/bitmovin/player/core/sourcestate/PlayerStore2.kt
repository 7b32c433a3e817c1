/*
 * Adds the player-wide PlaybackState, which MainContentController dispatches to and reads position
 * from.
 */
package com.bitmovin.player.core.sourcestate

/**
 * [ContextStore] with the playback state at hand.
 */
internal interface PlayerStore2 : ContextStore {
    val playbackState: PlaybackState
}
