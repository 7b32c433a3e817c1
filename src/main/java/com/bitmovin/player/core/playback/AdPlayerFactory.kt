/*
 * Declares the three builders the ad flow needs: one schedules an ad item, one creates its loader,
 * and one wraps a video ad player as an ad player.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlayer
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.player.VideoAdPlayer

/**
 * Builds the parts that schedule, load and play progressive ads.
 */
internal interface AdPlayerFactory {
    fun createAdItem(adItem: AdItem): ScheduledAdItem
    fun createAdLoader(): AdLoader
    fun createAdPlayer(videoAdPlayer: VideoAdPlayer): AdPlayer
}
