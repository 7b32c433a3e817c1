/*
 * Builds ad components from injected player services. createAdPlayer wires one VideoAdPlayer into
 * a chain: an AdPlaybackController plays single ads on it, and a VideoAdPlayerController drives
 * that controller with the shared controls and reporter. createAdItem and createAdLoader build a
 * new object on every call.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdHandler
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.tracking2.AdReporter
import com.bitmovin.vastclient.internal.VastClient
import javax.inject.Inject

internal class AdComponentFactory @Inject constructor(
    private val scopeProvider: ScopeProvider,
    private val timeService: TimeService,
    private val eventEmitter: PlayerEventEmitter,
    private val controls: AdControls,
    private val store: PlayerStore2,
    private val vastClient: VastClient,
    private val adEventConsumer: AdReporter,
    private val playerConfig: PlayerConfig,
    private val vastResponseMapper: AdBundleConverterApi,
) : AdComponentFactoryApi {
    /**
     * Every scheduled item created here is assigned the Bitmovin ad handler.
     */
    override fun createAdItem(adItem: AdItem): ScheduledAdItem = ScheduledAdItem(
        adItem = adItem,
        adHandler = AdHandler.Bitmovin,
    )

    override fun createAdPlayer(videoAdPlayer: VideoAdPlayer): VideoAdPlayerController {
        // The same AdBreakManager instance becomes the playback controller's event sender and the
        // outer controller's event listener, so both report lifecycle events into one object.
        val adEventListener = AdBreakManager(
            eventEmitter = eventEmitter,
            adPlayer = videoAdPlayer,
        )

        val adController = AdPlaybackController(
            adPlayer = videoAdPlayer,
            adEventSender = adEventListener,
            store = store,
            adEventConsumer = adEventConsumer,
        )

        return VideoAdPlayerController(
            adPlayer = adController,
            controls = controls,
            adEventListener = adEventListener,
            customAdPlayer = videoAdPlayer,
            adEventConsumer = adEventConsumer,
            shouldPlayAdBreak = playerConfig.advertisingConfig.shouldPlayAdBreak::shouldPlayAdBreak,
            scopeProvider = scopeProvider,
        )
    }

    override fun createAdLoader(): VastAdLoader = VastAdLoader(
        vastClient = vastClient,
        vastResponseMapper = vastResponseMapper,
        scopeProvider = scopeProvider,
        timeService = timeService,
        eventEmitter = eventEmitter,
        macroProvider = { _, _ -> emptySet() },
    )
}
