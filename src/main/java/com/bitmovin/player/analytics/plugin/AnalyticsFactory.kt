package com.bitmovin.player.analytics.plugin

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.analytics.internal.configureAnalytics
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.internal.getExtensionPoint

/**
 * Creates a player with analytics enabled.
 *
 * @param context The context used to create the player
 * @param playerConfig The [PlayerConfig] object with the configuration for the [Player]
 * @param analyticsConfig The analytics configuration to be used by the collector
 * @param defaultMetadata The default metadata object that will be used to report analytics
 */
public fun createPlayer(
    context: Context,
    playerConfig: PlayerConfig,
    analyticsConfig: AnalyticsConfig,
    defaultMetadata: DefaultMetadata,
): Player {
    // The player is created first and then has analytics configured with the given config and
    // default metadata.
    return Player
        .create(context, playerConfig)
        .configureAnalytics(
            context,
            AnalyticsPlayerConfig.Enabled(analyticsConfig, defaultMetadata),
        )
}

/**
 * Creates a source with analytics enabled.
 *
 * @param sourceConfig The [SourceConfig] object with the configuration for the source.
 * @param sourceMetadata The source-related metadata that will be associated to the source.
 */
public fun createSource(
    sourceConfig: SourceConfig,
    sourceMetadata: SourceMetadata,
): Source {
    // Wraps the metadata in an enabled analytics config so the source carries it from creation.
    return Source
        .create(sourceConfig)
        .configureAnalytics(AnalyticsSourceConfig.Enabled(sourceMetadata))
}

/**
 * Creates the analytics plugin of a player and registers it with the player's extension point.
 *
 * @param analyticsCollector The collector that's used by the plugin to send analytics events
 */
internal fun Player.addPlayerAnalyticsPlugin(
    analyticsCollector: PlayerAnalyticsCollector
): PlayerAnalyticsPlugin = PlayerAnalyticsPlugin(this, analyticsCollector)
    .also { this.getExtensionPoint().addPlugin(it) }

/**
 * The plugin listens on the source's own event emitter and is registered on the same extension
 * point, so later lookups on this source find it.
 */
internal fun Source.addSourceAnalyticsPlugin(sourceMetadata: SourceMetadata): SourceAnalyticsPlugin =
    SourceAnalyticsPlugin(this, sourceMetadata, this.getExtensionPoint().eventEmitter)
        .also { this.getExtensionPoint().addPlugin(it) }
