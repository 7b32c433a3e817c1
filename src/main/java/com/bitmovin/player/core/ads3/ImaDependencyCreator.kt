/*
 * Builds the objects of the IMA ad layer from what the caller passes in: rendering settings, the
 * ads loader, the IMA video ad player, the event sender, the ad player, and the bridge between
 * them. It holds no state and caches nothing, so each call returns a new instance. The caller does
 * the wiring; for example, createAdPlayer and createAdPlaybackBridge each take an AdEventSender as
 * an argument.
 */
package com.bitmovin.player.core.ads3

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.player.ImaVideoAdPlayer
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import javax.inject.Inject

internal class ImaDependencyCreator @Inject constructor() {

    /**
     * Settings come straight from the IMA SDK factory singleton with its defaults, and nothing is
     * changed here.
     */
    fun createRenderingSettings(): AdsRenderingSettings {
        val settings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
        return settings
    }

    /**
     * The loader receives a creator among its arguments, and that creator is passed through
     * unchanged.
     */
    fun createImaAdsLoader(
        context: Context,
        store: PlayerStore2,
        eventEmitter: PlayerEventEmitter,
        adConfig: InternalAdConfig,
        timeService: TimeService,
        adPlayer: ImaVideoAdPlayer,
        imaDependencyCreator: ImaDependencyCreator,
        adViewGroup: ViewGroup?,
        adEventRelayProvider: ImaAdEventRelayProvider,
        imaAdsManagerProvider: ImaAdsManagerProvider,
    ): ImaAdsLoader {

        return ImaAdsLoader(
            context,
            store,
            eventEmitter,
            adConfig,
            timeService,
            adPlayer,
            imaDependencyCreator,
            adViewGroup,
            adEventRelayProvider,
            imaAdsManagerProvider,
        )
    }

    /**
     * Wraps the given VideoAdPlayer together with the AdPlaybackCoordinator for IMA.
     */
    fun createVideoAdPlayer(videoAdPlayer: VideoAdPlayer, imaMainContentObserver: AdPlaybackCoordinator): ImaVideoAdPlayer {
        return ImaVideoAdPlayer(videoAdPlayer, imaMainContentObserver)
    }

    fun createAdEventSender(eventEmitter: PlayerEventEmitter, timeService: TimeService): AdEventSender {
        return AdEventSender(eventEmitter, timeService)
    }

    fun createAdPlayer(
        videoAdPlayer: VideoAdPlayer,
        store: PlayerStore2,
        scopeProvider: ScopeProvider,
        eventEmitter: PlayerEventEmitter,
        playerConfig: PlayerConfig,
        adConfig: InternalAdConfig,
        timeService: TimeService,
        playbackService: PlaybackService,
        adEventSender: AdEventSender,
        imaAdEventRelayProvider: ImaAdEventRelayProvider,
        imaAdsManagerProvider: ImaAdsManagerProvider,
    ): AdPlayer {
        // The arguments go to the AdPlayer constructor in exactly this order, so any change to
        // either parameter list must keep the two matched.
        return AdPlayer(videoAdPlayer, store, scopeProvider, eventEmitter, playerConfig, adConfig, timeService, playbackService, adEventSender , imaAdEventRelayProvider, imaAdsManagerProvider)
    }

    /**
     * Links the ad player, the video ad player and the event sender without checking them.
     */
    fun createAdPlaybackBridge(
        imaAdPlayer: AdPlayer,
        videoAdPlayer: VideoAdPlayer,
        adEventSender: AdEventSender
    ): AdPlaybackBridge {
        return AdPlaybackBridge(imaAdPlayer, videoAdPlayer, adEventSender)
    }
}
