/*
 * Routes ad creation to one of three factories, chosen by the ad's source type or handler:
 * progressive, Bitmovin and, when present, IMA. The IMA factory is optional. Without it, IMA items
 * are rejected with a warning, and the loader and player maps carry no AdHandler.Ima key, so
 * lookups for that handler return null. Unknown source types also yield null with a warning.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.core.ads2.AdComponentFactoryApi
import com.bitmovin.player.core.ads3.PlaybackClock
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.warnFeatureUnsupported
import com.bitmovin.player.core.events.warnIncorrectApiUsage
import com.bitmovin.player.core.playback.AdPlayerFactory
import com.bitmovin.player.core.player.VideoAdPlayer

import javax.inject.Inject

internal class AdSourceRouter @Inject constructor(
    private val eventEmitter: PlayerEventEmitter,
    private val progressiveAdvertisingFactory: AdPlayerFactory,
    private val bitmovinAdvertisingFactory: AdComponentFactoryApi,
    private val imaAdvertisingFactory: PlaybackClock?,
) : AdvertisingFactory {
    /**
     * Returns null instead of throwing when an item cannot be handled, so callers must skip null
     * results.
     */
    override fun createAdItem(adItem: AdItem): ScheduledAdItem? {
        return when (adItem.getSourceType()) {
            AdSourceType.Progressive -> progressiveAdvertisingFactory.createAdItem(adItem)
            AdSourceType.Ima -> {
                // imaAdvertisingFactory is a constructor val, so this null check smart-casts it
                // for the call below.
                if (imaAdvertisingFactory != null) {
                    imaAdvertisingFactory.createAdItem(adItem)
                } else {
                    eventEmitter.warnFeatureUnsupported(
                        message = "Cannot schedule Ads of source type IMA without the IMA SDK. ",
                    )
                    null
                }
            }
            AdSourceType.Bitmovin -> bitmovinAdvertisingFactory.createAdItem(adItem)
            AdSourceType.Unknown -> {
                eventEmitter.warnIncorrectApiUsage("Cannot schedule Ads of source type UNKNOWN")
                null
            }
        }
    }

    override fun createAdLoaders(videoAdPlayer: VideoAdPlayer): Map<AdHandler, AdLoader?> {
        // Only the IMA loader receives videoAdPlayer; the progressive and Bitmovin loaders are
        // built without it.
        val loaders = buildMap<AdHandler, AdLoader?> {
            put(AdHandler.Progressive, progressiveAdvertisingFactory.createAdLoader())
            if (imaAdvertisingFactory != null) {
                put(AdHandler.Ima, imaAdvertisingFactory.createAdLoader(videoAdPlayer))
            }
            put(AdHandler.Bitmovin, bitmovinAdvertisingFactory.createAdLoader())
        }
        return loaders
    }

    override fun createAdPlayers(videoAdPlayer: VideoAdPlayer): Map<AdHandler, AdPlayer?> {
        // All players created here receive the same videoAdPlayer; a map value may be null if a
        // factory returns none.
        val players = buildMap<AdHandler, AdPlayer?> {
            put(AdHandler.Progressive, progressiveAdvertisingFactory.createAdPlayer(videoAdPlayer))
            if (imaAdvertisingFactory != null) {
                put(AdHandler.Ima, imaAdvertisingFactory.createAdPlayer(videoAdPlayer))
            }
            put(AdHandler.Bitmovin, bitmovinAdvertisingFactory.createAdPlayer(videoAdPlayer))
        }
        return players
    }

    /**
     * Only the IMA factory is disposed; when it is absent, this does nothing.
     */
    override fun dispose() {
        imaAdvertisingFactory?.dispose()
    }
}
