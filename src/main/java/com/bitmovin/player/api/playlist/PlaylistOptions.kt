package com.bitmovin.player.api.playlist

/** Options of a playlist. */
data class PlaylistOptions(val replayMode: ReplayMode = ReplayMode.FirstSource)
