/*
 * Implements the ad controls on the main content: pause hides the content and resume shows it
 * again through MainContentController, both working on the shared store and event emitter. When an
 * ad is scheduled, its content duration replacement is applied against the store, time service and
 * playback service.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.ScheduledAdItem
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.AdUtils.applyContentDurationReplacement
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.MainContentController
import javax.inject.Inject

internal class PlaybackController @Inject constructor(
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: TimeService,
    private val playbackService: PlaybackService
) : AdControls {

    override fun pause() {
        // Passing false hides the main content; resume passes true to show it again.
        MainContentController.show(store, eventEmitter, false)
    }

    override fun resume() {
        // If we already reached the end of the media sources we should not try to resume the player
        if (store.playbackState.stateFlow.value == PlaybackState.Finished) {
            return
        }
        // Reached only when the status is not Finished.
        MainContentController.show(store, eventEmitter, true)
    }

    override fun onScheduledAd(scheduledAdItem: ScheduledAdItem) {
        // Whether the replacement happens, and so whether the trailing lambda runs, is decided
        // inside applyContentDurationReplacement.
        applyContentDurationReplacement(
            scheduledAdItem,
            store,
            timeService,
            playbackService
        ) {
            // Reports the applied replacement as an Info event.
            eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
        }
    }
}
