/*
 * Reacts to playback state changes in the store by driving the active playback service and
 * emitting player events. A collector on the main scope passes each state to
 * processPlaybackUpdate. That method compares the new state with the last state it handled to
 * decide whether to emit stall-ended or playing events, then records the new one. Commands go to
 * the remote service while a cast session is connected and to the local one otherwise, and
 * cast-specific events are emitted alongside the generic ones in that case. dispose cancels the
 * scope, which ends collection.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.latency.PlaybackTimeTranslator
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.asFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlaybackStateHandler @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Last state handled. It is updated only at the end of processPlaybackUpdate, so the handlers
     * see the previous value.
     */
    private var playbackState: PlaybackState = store.playbackState.stateFlow.value
    /**
     * Remembers whether a stall interrupted Playing, so the resume after the stall can skip a
     * second Playing event.
     */
    private var wasPlayingBeforeStall = false

    init {
        playbackState = store.playbackState.stateFlow.value
        // Each state emitted by the store goes through processPlaybackUpdate on the main scope
        // until dispose cancels it.
        store.playbackState.stateFlow.asFlow()
            .onEach(::processPlaybackUpdate)
            .launchIn(scope)
    }

    /** Whether a cast session is currently connected. */
    private fun isCastActive(): Boolean = store.connection.stateFlow.value.isConnected

    /** The current playback time mirrored from the store. */
    private val currentTime: Double
        get() = store.playbackState.timeFlow.value

    /** The remote service while casting, the local service otherwise. */
    private val playbackService: PlaybackService
        get() = if (isCastActive()) remotePlaybackService!! else localPlaybackService

    private fun processPlaybackUpdate(playbackState: PlaybackState) {
        // The time translator is synced before each state is handled and before any event reads
        // currentTime.
        playbackTimeTranslator.sync()
        when (playbackState) {
            PlaybackState.Play -> resumePlayback()
            PlaybackState.Playing -> emitPlaying()
            PlaybackState.Stalled -> emitStallStarted()
            PlaybackState.Finished -> onPlaybackFinished()
            PlaybackState.Paused -> onPaused()
            else -> {}
        }

        // Recorded after the handlers run, so the next update can compare against this state.
        this.playbackState = playbackState
    }

    private fun resumePlayback() {
        playbackService.play()
    }

    private fun emitPlaying() {
        playbackService.play()

        // Example: Playing → Stalled → Playing emits only StallEnded, while Play → Stalled →
        // Playing emits StallEnded and then Playing.
        if (this.playbackState == PlaybackState.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
            if (!wasPlayingBeforeStall) {
                eventEmitter.emit(PlayerEvent.Playing(currentTime))
                if (isCastActive()) {
                    eventEmitter.emit(PlayerEvent.CastPlaying())
                }
            }
        } else {
            eventEmitter.emit(PlayerEvent.Playing(currentTime))
            if (isCastActive()) {
                eventEmitter.emit(PlayerEvent.CastPlaying())
            }
        }
    }

    private fun emitStallStarted() {
        // Evaluated before playbackState is overwritten, so it reflects the state just before the
        // stall.
        wasPlayingBeforeStall = this.playbackState == PlaybackState.Playing
        eventEmitter.emit(PlayerEvent.StallStarted())
    }

    private fun onPlaybackFinished() {
        // Finishing pauses the service, then emits PlaybackFinished, and also CastPlaybackFinished
        // when casting.
        playbackService.pause()
        eventEmitter.emit(PlayerEvent.PlaybackFinished())
        if (isCastActive()) {
            eventEmitter.emit(PlayerEvent.CastPlaybackFinished())
        }
    }

    private fun onPaused() {
        // A pause that ends a stall still closes it with StallEnded.
        if (this.playbackState == PlaybackState.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
        }

        // The service is paused from here only when no pause reason is set in the store.
        if (store.playbackState.pauseReasonFlow.value == null) {
            playbackService.pause()
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
