/*
 * Caches the playback state a cast receiver reports and answers TimeService queries from it while
 * casting. Each PlayerState message replaces the cache. Every getter reads the cache and falls
 * back to a neutral value when nothing has arrived. A CastTimeUpdated event follows only when time
 * or duration changed.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.event.PrivateCastEvent
import javax.inject.Inject

internal class CastPlaybackController @Inject constructor(
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
) : TimeService {
    private var playerState: PlayerState? = null

    override lateinit var playbackService: PlaybackService

    override var targetLatency: Double? = null
    override var catchupConfig: TargetSynchronizationConfig? = null
    override var fallbackConfig: TargetSynchronizationConfig? = null

    private val latencyValue: Double? = null

    init {
        // Registered at construction; dispose clears the cache and removes this handler.
        castMessagingService.listenKClass(PrivateCastEvent.PlayerState::class, ::onPlayerStateChanged)
    }

    override fun dispose() {
        playerState = null
        castMessagingService.removeListener(::onPlayerStateChanged)
    }

    /**
     * A live stream reports infinity whatever the cached state holds; otherwise -1.0 means no
     * state has arrived yet.
     */
    override val duration: Double
        get() = when (playbackService.isLive) {
            true -> Double.POSITIVE_INFINITY
            else -> playerState?.duration ?: -1.0
        }

    override val liveEdgeDelta: Double
        get() = 0.0

    override val latency: Double?
        get() = latencyValue

    /**
     * Kept only when time shifting is enabled and the value is at most liveTimeShiftDepth;
     * otherwise 0.0.
     */
    override val maxTimeShift: Double
        get() = playerState?.maxTimeShift
                ?.takeIf { configService.config.playbackConfig.isTimeShiftEnabled && it <= configService.liveTimeShiftDepth }
                ?: 0.0

    override val timeShift: Double
        get() = playerState?.timeShift ?: 0.0

    private fun onPlayerStateChanged(event: PrivateCastEvent.PlayerState) {
        // Must run before the overwrite below, or the new state would be compared with itself.
        val isSignificantStateChange = event.playerState.hasTimeOrDurationChanged(this.playerState)
        this.playerState = event.playerState

        if (isSignificantStateChange) {
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }
    }
}
