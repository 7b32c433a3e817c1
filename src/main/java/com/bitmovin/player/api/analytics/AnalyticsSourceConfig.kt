package com.bitmovin.player.api.analytics

import com.bitmovin.analytics.api.SourceMetadata

/** How a source is reported to analytics. */
sealed class AnalyticsSourceConfig {
    /** Analytics on: the source is reported with [sourceMetadata]. */
    data class Enabled(val sourceMetadata: SourceMetadata) : AnalyticsSourceConfig()
}
