package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ads.AdItemListener
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.player.VideoAdPlayer

internal class AdPlaybackBridge(
    private val adPlayer: AdPlayer,
    private val bitmovinVideoAdPlayer: VideoAdPlayer,
    private val adEventSender: AdEventSender,
) : AdPlayerListener, AdItemListener {

    private var scheduledAdItem: ScheduledAdItem? = null

    override fun onPause() {
        if (adEventSender.tryFinishAd(scheduledAdItem)) {
            adPlayer.pause()
        }
    }

    override fun onResume() {
        // With no ad item set yet there is no ad to start, so resume is ignored.
        if (scheduledAdItem == null) return

        // Passes -1.0 as the skip time offset together with the current ad item when trying to
        // start the ad.
        if (adEventSender.tryStartAd(bitmovinVideoAdPlayer.duration, -1.0, scheduledAdItem)) {
            adPlayer.resume()
        }
    }

    override fun onQuartile(quartile: AdQuartile) {
        adEventSender.tryQuartile(quartile)
    }

    override fun onSourceConfig(sourceConfig: SourceConfig) {
        // Ignored when no ad item has been set.
        scheduledAdItem?.sourceConfig = sourceConfig
    }

    override fun setAdItem(scheduledAdItem: ScheduledAdItem) {
        this.scheduledAdItem = scheduledAdItem
    }
}
