package com.bitmovin.player.api.analytics

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata

/** How a player reports analytics. */
sealed class AnalyticsPlayerConfig {
    /** Analytics on: the collector is configured with [analyticsConfig] and reports [defaultMetadata]. */
    data class Enabled(
        val analyticsConfig: AnalyticsConfig,
        val defaultMetadata: DefaultMetadata,
    ) : AnalyticsPlayerConfig()
}
