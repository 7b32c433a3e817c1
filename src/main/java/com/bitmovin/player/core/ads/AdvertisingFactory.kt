/*
 * Factory interface for ad parts per source type. Loaders and players are returned per AdHandler,
 * with a null value where a handler has none.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.core.player.VideoAdPlayer

/**
 * Builds the scheduled item, the loaders and the players for each ad source type.
 */
internal interface AdvertisingFactory {
    fun createAdItem(adItem: AdItem): ScheduledAdItem?
    fun createAdLoaders(videoAdPlayer: VideoAdPlayer): Map<AdHandler, AdLoader?>
    fun createAdPlayers(videoAdPlayer: VideoAdPlayer): Map<AdHandler, AdPlayer?>
    fun dispose()
}
