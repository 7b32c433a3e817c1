/*
 * Reacts to every playback reason published by the store by seeking the wrapped player, either to
 * a window position or to a live position, and emits the matching player events. For requests of
 * public origin, it emits Seek or TimeShift before seeking and remembers the request. When the
 * reason later becomes IdleState, the remembered request produces Seeked or TimeShifted and is
 * then cleared. Every change first resets the playback time translator. Collection runs in a main
 * scope that dispose cancels.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.findWindowIndexBySourceId
import com.bitmovin.player.core.injection.TimeUnits
import com.bitmovin.player.core.playback.PlaybackOrigin
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlayheadModeHandler @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        store.playbackState.playbackReason.stateFlow
            .onEach(::processPlayheadModeChange)
            .launchIn(scope)
    }

    /**
     * Holds only public-origin requests, so internal seeks never produce completion events.
     */
    private var pendingPlayheadMode: PlaybackReason? = null

    private fun emitPendingEvent() {
        when (pendingPlayheadMode) {
            is PlaybackReason.PlayheadSeek -> eventEmitter.emit(PlayerEvent.Seeked())
            is PlaybackReason.CausedPlaybackReason -> eventEmitter.emit(PlayerEvent.TimeShifted())
            else -> {}
        }

        // Clearing ensures a later idle state does not emit the same completion event again.
        pendingPlayheadMode = null
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processPlayheadModeChange(playheadMode: PlaybackReason) {
        // Resets translated times before any new seek, so stale values are not reused.
        playbackTimeTranslator.reset()

        if (playheadMode is PlaybackReason.PlayheadSeek) {
            seekToWindowPosition(playheadMode)
        } else if (playheadMode is PlaybackReason.CausedPlaybackReason) {
            seekToLivePosition(playheadMode)
        } else if (playheadMode is PlaybackReason.IdleState) {
            emitPendingEvent()
        }
    }

    private fun buildSeekEvent(playheadMode: PlaybackReason.PlayheadSeek): PlayerEvent.Seek {
        return PlayerEvent.Seek(
            from = SeekPosition(
                playheadMode.source.source?.let(sourceProvider::findSourceById),
                playheadMode.source.position,
            ),
            to = SeekPosition(
                playheadMode.target.source?.let(sourceProvider::findSourceById),
                playheadMode.target.position,
            ),
        )
    }

    private fun buildTimeShiftEvent(playheadMode: PlaybackReason.CausedPlaybackReason): PlayerEvent.TimeShift {
        return PlayerEvent.TimeShift(
            playheadMode.timestamp,
            playheadMode.target,
        )
    }

    private fun seekToWindowPosition(
        playheadMode: PlaybackReason.PlayheadSeek,
    ) {
        // Internal requests still move the player but emit no events.
        if (playheadMode.origin == PlaybackOrigin.Public) {
            pendingPlayheadMode = playheadMode
            eventEmitter.emit(buildSeekEvent(playheadMode))
        }

        // The target source id is resolved to a window index in the current timeline. A missing
        // source or window throws, after any Seek event above has already been emitted.
        val windowIndex = playheadMode.target.source?.let(exoPlayer.currentTimeline::findWindowIndexBySourceId)
            ?: throw IllegalStateException("No window index found for seek target ${playheadMode.target}")
        exoPlayer.seekTo(
            windowIndex,
            TimeUnits.secondsToMillis(playheadMode.target.position),
        )
    }

    private fun seekToLivePosition(playheadMode: PlaybackReason.CausedPlaybackReason) {
        if (playheadMode.origin == PlaybackOrigin.Public) {
            pendingPlayheadMode = playheadMode
            eventEmitter.emit(buildTimeShiftEvent(playheadMode))
        }

        // The cast requires the active source to have live window information; any other value
        // throws ClassCastException.
        val liveWindowInfo = store.playbackState.activeSourceId.value
            .let { store.getState(SourceStateStore::class, it).windowInformation.value } as LiveWindowInformation

        // Turns the requested target into a seek position in seconds, using the live window and
        // the active source's type.
        val seekPositionSeconds = getLatencyOffset(
            liveWindowInfo,
            playheadMode.target,
            sourceProvider.getActiveSource().config.type,
        )
        exoPlayer.seekTo(TimeUnits.secondsToMillis(seekPositionSeconds))
    }
}
