package com.bitmovin.player.core.latency

import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.event.PrivateCastEvent
import javax.inject.Inject

/**
 * Provides information about the cast playbackService.
 *
 * @param castMessagingService The service which should be used to access the cast playbackService.
 */
internal class CastPlaybackTimeProvider @Inject constructor(
    private val castMessagingService: CastMessagingService,
) : PlaybackTimeProvider {

    /**
     * Only player state messages from the cast messaging service change this value, and it stays
     * 0.0 until the first arrives.
     */
    override var currentTime = 0.0
        private set

    /**
     * These values and both time offsets stay fixed at zero because the cast player state supplies
     * only the current time.
     */
    val liveEdgeOffset: Double
        get() = 0.0

    val duration: Double
        get() = 0.0

    override fun offsetToAbsoluteTime(): Double = 0.0

    override fun offsetToRelativeTime(): Double = 0.0

    init {
        castMessagingService.listenKClass(PrivateCastEvent.PlayerState::class, this::updateCurrentTime)
    }

    override fun dispose() {
        // Passes the same handler reference that was subscribed in init.
        castMessagingService.removeListener(this::updateCurrentTime)
    }

    private fun updateCurrentTime(playerState: PrivateCastEvent.PlayerState) {
        currentTime = playerState.playerState.currentTime
    }
}
