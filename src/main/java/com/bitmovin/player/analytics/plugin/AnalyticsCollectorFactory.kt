package com.bitmovin.player.analytics.plugin

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata

/**
 * Creates the default implementation of the [PlayerAnalyticsCollector].
 */
public fun createAnalyticsCollector(
    context: Context,
    config: AnalyticsConfig,
    defaultMetadata: DefaultMetadata,
): PlayerAnalyticsCollector = DefaultAnalyticsCollector2(context, config, defaultMetadata)
