/*
 * Throttles playback time updates from the player store into TimeChanged events spaced at least
 * the configured interval apart. A collector launched in a main scope forwards values only while
 * the playback reason is IdleState, and dispose cancels it.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class TimeChangedEmitter @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    playerConfig: PlayerConfig,
    private val eventEmitter: PlayerEventEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private val interval: Double = toTimeChangedInterval(playerConfig.tweaksConfig.timeChangedInterval)

    /**
     * Time of the last emitted event; it starts at 0.0 and changes only when an event is emitted.
     */
    private var lastTime: Double = 0.0

    init {
        scope.launch {
            store.playbackState
                .playbackTime
                .stateFlow
                .collect(PlaybackTimeCollector())
        }
    }

    private inner class PlaybackTimeCollector : FlowCollector<Double> {
        override suspend fun emit(value: Double) {
            if (store.playbackState.reason.value == PlaybackReason.IdleState) {
                onPlaybackTime(value)
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun onPlaybackTime(playbackTime: Double) {
        // abs makes backward jumps count too: with interval 1.0 and lastTime 5.0, time 5.4 is
        // skipped, 6.0 emits, and a later seek to 2.0 emits.
        val deltaTime = abs(playbackTime - lastTime)
        if (deltaTime >= interval) {
            lastTime = playbackTime
            eventEmitter.emit(PlayerEvent.TimeChanged(playbackTime))
        }
    }
}
