package com.bitmovin.player.analytics.plugin

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.source.Source

/**
 * The analytics collector that should be attached to player to provide analytics data.
 */
public interface PlayerAnalyticsCollector : AnalyticsApi {
    /**
     * Attaches the collector to the given player, or detaches it when `null` is passed.
     */
    public fun setPlayer(player: Player?)

    /**
     * Sets the custom data on the source.
     */
    public fun setCustomData(source: Source, customData: CustomData)

    /**
     * Sets the source metadata for the source.
     */
    public fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata)
}
