/*
 * Attaches analytics to a player or a source only when its config is the Enabled case; any other
 * case leaves the object untouched. Both functions return their receiver, so they can be chained
 * where a player or source is created.
 */
package com.bitmovin.player.analytics.internal

import android.content.Context
import com.bitmovin.player.analytics.plugin.addPlayerAnalyticsPlugin
import com.bitmovin.player.analytics.plugin.addSourceAnalyticsPlugin
import com.bitmovin.player.analytics.plugin.createAnalyticsCollector
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.source.Source

/** Gives this player an analytics plugin with a collector made from [analyticsConfig]; returns the player. */
internal fun Player.configureAnalytics(context: Context, analyticsConfig: AnalyticsPlayerConfig): Player {
    // The when is a statement with no else, so configs other than Enabled are ignored without
    // error.
    when (analyticsConfig) {
        is AnalyticsPlayerConfig.Enabled -> addPlayerAnalyticsPlugin(
            createAnalyticsCollector(context, analyticsConfig.analyticsConfig, analyticsConfig.defaultMetadata),
        )
    }
    return this
}

/** Gives this source an analytics plugin holding the metadata of [analyticsConfig]; returns the source. */
internal fun Source.configureAnalytics(analyticsConfig: AnalyticsSourceConfig): Source {
    // Only the source's metadata is stored here; its collector is set when a player loads the
    // source, by PlayerAnalyticsPlugin.
    when (analyticsConfig) {
        is AnalyticsSourceConfig.Enabled -> addSourceAnalyticsPlugin(analyticsConfig.sourceMetadata)
    }
    return this
}
