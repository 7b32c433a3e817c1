/*
 * Adapts the analytics library's IBitmovinPlayerCollector to the PlayerAnalyticsCollector
 * interface. The wrapped collector is created once in the constructor, and every property and
 * method forwards to it. The only state of its own is the currently attached player, which
 * setPlayer uses to choose between attaching and detaching.
 */
package com.bitmovin.player.analytics.plugin

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.analytics.api.ssai.SsaiApi
import com.bitmovin.analytics.bitmovin.player.api.IBitmovinPlayerCollector
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source

internal class DefaultAnalyticsCollector2(
    context: Context,
    config: AnalyticsConfig,
    defaultMetadata: DefaultMetadata,
) : PlayerAnalyticsCollector {

    private val collector = IBitmovinPlayerCollector.create(context, config, defaultMetadata)

    private var player: Player? = null

    override fun setPlayer(value: Player?) {
        // Repeating the same player, or passing null twice, does nothing, so the wrapped collector
        // is not attached twice to one player. Switching from player A to B calls attachPlayer(B)
        // with no detachPlayer call in between.
        if (value == player) {
            return
        }

        if (value != null) {
            collector.attachPlayer(value)
        } else {
            collector.detachPlayer()
        }
        // The player is stored only after the wrapped call returns, so if attachPlayer or
        // detachPlayer throws, the previous player stays recorded.
        player = value
    }

    override val impressionId: String
        get() = collector.impressionId

    override val ssai: SsaiApi
        get() = collector.ssai

    override val userId: String
        get() = collector.userId

    override fun sendCustomDataEvent(customData: CustomData) = collector.sendCustomDataEvent(customData)

    override fun setCustomData(source: Source, customData: CustomData) = collector.setCustomData(source, customData)

    override fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata) =
        collector.setSourceMetadata(source, sourceMetadata)
}
