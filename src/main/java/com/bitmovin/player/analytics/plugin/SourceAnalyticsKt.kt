package com.bitmovin.player.analytics.plugin

import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.getExtensionPoint

/**
 * Returns the [SourceAnalyticsApi] implementation used by Player consumers.
 */
public fun Source.getSourceAnalyticsApi(): SourceAnalyticsApi = getSourceAnalyticsPlugin().asSourceAnalyticsApi()

/**
 * Returns the `SourceAnalyticsPlugin` associated with this Source, adding one with empty
 * metadata if there is none yet.
 */
internal fun Source.getSourceAnalyticsPlugin(): SourceAnalyticsPlugin =
    getExtensionPoint().getPlugin(SourceAnalyticsPlugin::class) ?: addSourceAnalyticsPlugin(SourceMetadata())
