/*
 * AnalyticsApi calls are delegated to the collector. All wiring happens in init: the collector is
 * bound to the player at once, and event handlers then give each loaded source the collector and
 * unbind the player when it is destroyed.
 */
package com.bitmovin.player.analytics.plugin

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.plugin.Plugin

/**
 * The analytics plugin of a player: attaches its collector to the player, hands the collector to
 * every source the player loads, and detaches it when the player is destroyed.
 */
public class PlayerAnalyticsPlugin internal constructor(
    player: Player,
    private val analyticsCollector: PlayerAnalyticsCollector,
) : Plugin, AnalyticsApi by analyticsCollector {

    init {
        analyticsCollector.setPlayer(player)
        player.on(SourceEvent.Load::class) { event ->
            val sourcePlugin = event.source.getSourceAnalyticsPlugin()
            // Compared by reference, so a source already given this collector is left untouched
            // when it loads again.
            if (sourcePlugin.internalCollector != analyticsCollector) {
                sourcePlugin.internalCollector = analyticsCollector
            }
        }
        player.on(PlayerEvent.Destroy::class) {
            // After destroy the collector holds no player.
            analyticsCollector.setPlayer(null)
        }
    }

    /**
     * Returns this plugin as its [AnalyticsApi].
     */
    public fun asAnalyticsApi(): AnalyticsApi = this
}
