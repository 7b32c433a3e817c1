/*
 * Emits a warning when the estimated safe live offset exceeds the requested target latency.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter

internal fun checkTargetLatency(eventEmitter: PlayerEventEmitter, safeLiveOffset: Double?, targetLatency: Double?) {
    emitLatencyWarning(eventEmitter, safeLiveOffset, targetLatency)
}

private fun emitLatencyWarning(eventEmitter: PlayerEventEmitter, safeLiveOffset: Double?, targetLatency: Double?) {
    // Both values must be known and the offset strictly larger: target 3.0 with offset 4.5 warns,
    // while 3.0 with 3.0, or any null, stays silent.
    val isLowerTargetLatencyNotReachable = targetLatency != null && safeLiveOffset != null && safeLiveOffset > targetLatency

    if (isLowerTargetLatencyNotReachable) {
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.TargetLatencyTooLowForCurrentNetworkQuality,
                "Target latency $targetLatency is not currently reachable without stalling (currently estimated limit is $safeLiveOffset)",
            ),
        )
    }
}
