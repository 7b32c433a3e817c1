/*
 * Builds the pieces of progressive ad playback. It creates the loader, wraps each AdItem in a
 * ScheduledAdItem tagged Progressive, and assembles a ProgressiveAdPlayer around a given
 * VideoAdPlayer. createAdPlayer builds an AdEventSender, registers it as a listener on that video
 * ad player so quartile callbacks reach it, and passes the same sender to the ProgressiveAdPlayer,
 * which drives its start and finish calls. The config's shouldPlayAdBreak callback is adapted into
 * a plain Kotlin function for the ad player.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.ShouldPlayAdBreakCallback
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdHandler
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.player.VideoAdPlayer
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

internal class ProgressiveAdModule @Inject constructor(
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: TimeService,
    private val store: PlayerStore2,
    private val scopeProvider: ScopeProvider,
    private val playbackService: PlaybackService,
    private val mainHandler: Handler,
    private val playerConfig: PlayerConfig,
) : AdPlayerFactory {

    /**
     * Each call returns a new loader with its own error callback slot.
     */
    override fun createAdLoader(): AdItemLoader {
        return AdItemLoader()
    }

    override fun createAdItem(adItem: AdItem): ScheduledAdItem {
        return ScheduledAdItem(adItem, AdHandler.Progressive)
    }

    override fun createAdPlayer(videoAdPlayer: VideoAdPlayer): ProgressiveAdPlayer {
        // Each call registers another sender. Calling it twice with the same video ad player
        // leaves two senders listening for quartiles.
        val adEventSender = AdEventSender(videoAdPlayer, eventEmitter, timeService)
            .also { videoAdPlayer.addListener(it) }

        return ProgressiveAdPlayer(
            adPlayer = videoAdPlayer,
            mainHandler = mainHandler,
            store = store,
            scopeProvider = scopeProvider,
            timeService = timeService,
            playbackService = playbackService,
            eventSender = adEventSender,
            eventEmitter = eventEmitter,
            shouldPlayAdBreak = ShouldPlayAdBreakFunction(playerConfig.advertisingConfig.shouldPlayAdBreak),
        )
    }

    /**
     * Wraps the config callback as a (AdBreak) -> Boolean, so ProgressiveAdPlayer depends only on
     * a function type. Each call is forwarded as is.
     */
    private class ShouldPlayAdBreakFunction(private val shouldPlayAdBreakCallback: ShouldPlayAdBreakCallback) :
        (AdBreak) -> Boolean {
        override fun invoke(adBreak: AdBreak): Boolean {
            return shouldPlayAdBreakCallback.shouldPlayAdBreak(adBreak)
        }
    }
}
