/*
 * Chooses the source a finished playlist restarts from.
 */
package com.bitmovin.player.api.playlist

/** Where playback goes when a replay of a finished playlist is asked for. */
enum class ReplayMode {
    FirstSource,
    LastSource,
}
