/*
 * Factory interface for the IMA ad parts. createAdItem may return null, so callers must handle an
 * item it yields nothing for. The loader and the player are both built on the given VideoAdPlayer.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlayer
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.player.VideoAdPlayer

/**
 * Builds the parts that schedule, load and play IMA ads; bound only where the IMA SDK is present.
 */
internal interface PlaybackClock {
    fun createAdItem(adItem: AdItem): ScheduledAdItem?
    fun createAdLoader(videoAdPlayer: VideoAdPlayer): AdLoader
    fun createAdPlayer(videoAdPlayer: VideoAdPlayer): AdPlayer
    fun dispose()
}
