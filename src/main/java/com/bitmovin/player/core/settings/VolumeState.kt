package com.bitmovin.player.core.settings

/** A volume from 0 to 100 and whether it is muted. */
data class VolumeState(val volume: Int, val muted: Boolean)
