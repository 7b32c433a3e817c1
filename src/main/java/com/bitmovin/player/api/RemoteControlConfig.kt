package com.bitmovin.player.api

/** Remote playback (Cast) settings. */
data class RemoteControlConfig(var isCastEnabled: Boolean = true)
