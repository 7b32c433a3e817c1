package com.bitmovin.player.api.live

/** Live settings of the player. */
data class LiveConfig(
    var minTimeShiftBufferDepth: Double = -40.0,
    var liveEdgeOffset: Double? = null,
    /** The time servers the player synchronizes its clock with, tried in order. */
    var synchronization: List<SynchronizationConfigEntry> = emptyList(),
)
