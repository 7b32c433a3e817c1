package com.bitmovin.player.api.live

/** Live settings of the player. */
data class LiveConfig(
    var minTimeShiftBufferDepth: Double = -40.0,
    /** Seconds behind the live edge where playback starts; a negative value leaves the stream's default. */
    var liveEdgeOffset: Double = -1.0,
    /** Low-latency settings; when set, its target latency replaces [liveEdgeOffset]. */
    var lowLatencyConfig: LowLatencyConfig? = null,
    /** The time servers the player synchronizes its clock with, tried in order. */
    var synchronization: List<SynchronizationConfigEntry> = emptyList(),
)
