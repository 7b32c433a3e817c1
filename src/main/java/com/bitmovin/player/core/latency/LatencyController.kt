package com.bitmovin.player.core.latency

/**
 * The [TimeService] of local live playback, which also steers the live latency.
 */
internal interface LatencyController : TimeService
