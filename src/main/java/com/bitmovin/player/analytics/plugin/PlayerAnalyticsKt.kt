package com.bitmovin.player.analytics.plugin

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.core.internal.getExtensionPoint

/**
 * Returns the [AnalyticsApi] associated with this Player, which can be used to send
 * custom data events via [AnalyticsApi.sendCustomDataEvent].
 */
public fun Player.getAnalyticsApi(): AnalyticsApi? = getPlayerAnalyticsPlugin()?.asAnalyticsApi()

/**
 * Returns the `PlayerAnalyticsPlugin` associated with this Player, or `null` if there is none.
 */
internal fun Player.getPlayerAnalyticsPlugin(): PlayerAnalyticsPlugin? =
    getExtensionPoint().getPlugin(PlayerAnalyticsPlugin::class)
