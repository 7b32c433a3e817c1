/*
 * Turns connection-state and video-quality flows from the source store into VideoQualityChanged
 * events. On Connected, the default quality is reported in place of the current one. On
 * Disconnected, the switch back is reported only while that default is still marked active. A real
 * quality change invalidates the tracks and is reported from whichever quality was last reported.
 * Both collectors share isDefaultQualityActive and currentQuality and run in a main scope that
 * dispose cancels.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.sourcestate.SourceStore2
import com.bitmovin.player.core.tracks.PlayerTrackSelector
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Monitors video quality changes.
 *
 * When the connection is connected, the default quality is reported as the active quality until
 * the next change of the video quality or until the connection is disconnected.
 *
 * Additionally it invalidates the tracks whenever the video quality changes.
 */
internal class VideoQualityMonitor @Inject constructor(
    private val sourceStore: SourceStore2,
    private val eventEmitter: SourceEmitter,
    private val trackSelector: PlayerTrackSelector,
    scopeProvider: ScopeProvider
) : Disposable {

    /**
     * True while the default quality was the last one reported because of a Connected state.
     */
    private var isDefaultQualityActive: Boolean = false
    /**
     * Starts equal to the default quality, so an initial Connected or an equal first flow value
     * emits nothing.
     */
    private var currentQuality: VideoQuality = QualitySelector.fallbackQuality

    // Scope is directly cancelled on dispose
    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            sourceStore.playerState.connectionState.stateFlow.collect(ConnectionCollector())
        }

        scope.launch {
            sourceStore.sourceState.videoQuality.stateFlow.collect(QualityCollector())
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private inner class ConnectionCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            if (value == ConnectionState.Connected) {
                isDefaultQualityActive = true
                // The flag is set even when no event is emitted because the current quality
                // already equals the default.
                emitQualityChange(currentQuality, defaultVideoQuality)
            } else if (value == ConnectionState.Disconnected && isDefaultQualityActive) {
                isDefaultQualityActive = false
                emitQualityChange(defaultVideoQuality, currentQuality)
            }
        }
    }

    private inner class QualityCollector : FlowCollector<VideoQuality> {
        override suspend fun emit(value: VideoQuality) {
            // Skipping repeats means tracks are invalidated only when the value really differs
            // from the stored one.
            if (value == currentQuality) return

            trackSelector.invalidateTracks()

            // The old quality must be the one last reported, so a pending default is cleared here
            // and later Disconnected states report nothing.
            val oldQuality = if (isDefaultQualityActive) {
                isDefaultQualityActive = false
                defaultVideoQuality
            } else {
                currentQuality
            }
            emitQualityChange(oldQuality, value)
            // Updated after emitting, so the event still carries the previous value when the
            // default was not active.
            currentQuality = value
        }
    }

    private fun emitQualityChange(oldQuality: VideoQuality, newQuality: VideoQuality) {
        // Suppresses events whose old and new qualities are equal, such as fallback to fallback.
        if (newQuality == oldQuality) return
        eventEmitter.emit(SourceEvent.VideoQualityChanged(oldQuality, newQuality))
    }
}
