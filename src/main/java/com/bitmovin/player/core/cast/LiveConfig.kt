/*
 * Chooses the live configuration for a source. An explicit SourceLiveConfig wins; otherwise one is
 * built from the player's LiveConfig, which prefers its low-latency settings and falls back to the
 * defaults at the end.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.lowlatency.toTargetSynchronizationConfig

/**
 * Returns the given [SourceLiveConfig], or one derived from the player [LiveConfig] if it is `null`.
 */
internal fun resolveSourceLiveConfig(
    enhancedCastSourceLiveConfig: SourceLiveConfig?,
    liveConfig: LiveConfig,
): SourceLiveConfig {
    return enhancedCastSourceLiveConfig ?: liveConfig.toSourceLiveConfig()
}

private fun LiveConfig.toSourceLiveConfig(): SourceLiveConfig {
    // With a low-latency config, its targetLatency is used as is, even if null. Without one,
    // liveEdgeOffset is used only if it is non-negative, e.g. -1.0 gives null.
    val targetLatency: Double? = lowLatencyConfig.let { config ->
        if (config != null) config.targetLatency else liveEdgeOffset.takeIf { it >= 0.0 }
    }
    // Each sync config comes from the low-latency config when it has one, and from the defaults
    // below otherwise.
    val catchUpSync: TargetSynchronizationConfig =
        lowLatencyConfig?.catchupConfig?.let { it.toTargetSynchronizationConfig() } ?: catchupSyncConfig
    val fallbackSync: TargetSynchronizationConfig =
        lowLatencyConfig?.fallbackConfig?.let { it.toTargetSynchronizationConfig() } ?: fallbackSyncConfig
    return SourceLiveConfig(
        targetLatency,
        catchUpSync,
        fallbackSync,
        minTimeShiftBufferDepth,
    )
}

/**
 * Defaults used when the low-latency config supplies no catch-up or fallback config.
 */
private val catchupSyncConfig = TargetSynchronizationConfig(Double.POSITIVE_INFINITY, 1.2f)
private val fallbackSyncConfig = TargetSynchronizationConfig(Double.POSITIVE_INFINITY, 0.95f)
