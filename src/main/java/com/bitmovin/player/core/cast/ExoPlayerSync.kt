/*
 * Keeps the store's playback state in step with ExoPlayer while no cast session is connected. A
 * Player.Listener registered at construction forwards play-when-ready, playback-state and
 * suppression-reason changes to two sync routines. One routine decides between Play/Playing and
 * Paused or a pause reason, and the other handles buffering, ready and ended. Both check whether
 * the store's state was active before they dispatch, so Play and Paused events are emitted only on
 * real transitions. The init block runs both routines once against the current player values, and
 * dispose stops further listener work.
 */
package com.bitmovin.player.core.cast

import androidx.media3.common.Player
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.playback.PauseReason
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.isPlaybackActive
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject

/**
 * Mirrors the ExoPlayer playback signals (play when ready, playback state and
 * playback suppression reason) into the playback state of the store.
 */
internal class ExoPlayerSync @Inject constructor(
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    /** The playback state mirrored from the store. */
    private val playbackState: PlaybackState
        get() = store.playbackState.stateFlow.value

    /** The current playback time mirrored from the store. */
    private val currentTime: Double
        get() = store.playbackState.timeFlow.value

    /** The last playback reason mirrored from the store. */
    private val playbackReason: PlaybackReason
        get() = store.playbackState.reasonFlow.value

    /**
     * Guards the Ready event so that it is emitted once per instance, on the first STATE_READY
     * seen.
     */
    private var readyEmitted = false
    /**
     * Set by dispose; each listener callback checks it first, so callbacks arriving later do
     * nothing.
     */
    private var disposed = false

    private val playerListener = object : Player.Listener {

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Nothing is synced after dispose or while the store reports a connected cast session.
            if (disposed || store.connection.stateFlow.value.isConnected) return
            // A user-requested change does not re-derive the play state here; any other reason
            // re-derives it from the current player values. The playback state is synced in either
            // case.
            if (reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                syncPlayState(playWhenReady, exoPlayer.playbackState, exoPlayer.suppressionReason())
            }

            syncPlaybackState(exoPlayer.playbackState)
        }

        override fun onPlaybackStateChanged(newPlaybackState: Int) {
            if (disposed || store.connection.stateFlow.value.isConnected) return
            // Captures the reason before syncing. If reaching STATE_READY leaves it unchanged, a
            // SeekAction tagged IdleState is dispatched.
            val previousReason = playbackReason
            syncPlaybackState(newPlaybackState)
            if (newPlaybackState == Player.STATE_READY && playbackReason == previousReason) {
                store.dispatch(PlaybackAction.SeekAction(PlaybackReason.IdleState))
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            if (disposed || store.connection.stateFlow.value.isConnected) return
            syncPlayState(exoPlayer.playWhenReady, exoPlayer.playbackState, playbackSuppressionReason)
        }
    }

    /**
     * Registers first, then syncs both states once, so the store reflects the player as it is at
     * construction rather than only after the next change.
     */
    init {
        exoPlayer.addListener(playerListener)
        syncPlayState(exoPlayer.playWhenReady, exoPlayer.playbackState, exoPlayer.suppressionReason())
        syncPlaybackState(exoPlayer.playbackState)
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(playerListener)
    }

    private fun syncPlayState(playWhenReady: Boolean, playbackState: Int, playbackSuppressionReason: Int) {
        // Read before any dispatch, so the check uses the store state from before this sync.
        val wasPreviouslyActive = this.playbackState.isPlaybackActive

        when {
            // Only unsuppressed play-when-ready counts as playing. Play is dispatched, a Play
            // event is emitted only if the store was not already active, and Playing follows at
            // once if the player is already ready.
            playWhenReady && playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE -> {
                this.store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Play))

                if (!wasPreviouslyActive) {
                    eventEmitter.emit(PlayerEvent.Play(currentTime))
                }

                if (playbackState == Player.STATE_READY) {
                    this.store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Playing))
                }
            }

            // Set pause state and explicitly emit paused only if we were actually playing before
            else -> {
                // Without suppression this is an ordinary Paused state. With a suppression reason,
                // only a pause reason action is dispatched, e.g. transient audio focus loss gives
                // UpdatePauseReasonAction(TransientAudioFocusLoss).
                val newState = when (playbackSuppressionReason) {
                    Player.PLAYBACK_SUPPRESSION_REASON_NONE ->
                        PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Paused)

                    Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS ->
                        PlaybackAction.UpdatePauseReasonAction(PauseReason.TransientAudioFocusLoss)

                    // unsuitable audio output
                    3 ->
                        PlaybackAction.UpdatePauseReasonAction(PauseReason.UnsuitableAudioRoute)

                    else -> {
                        // An unrecognised suppression reason raises a general warning and is
                        // recorded as PauseReason.Unknown.
                        eventEmitter.emit(
                            PlayerEvent.Warning(
                                PlayerWarningCode.General,
                                "Unknown playback suppression reason detected",
                            ),
                        )
                        PlaybackAction.UpdatePauseReasonAction(PauseReason.Unknown)
                    }
                }

                this.store.dispatch(newState)

                // Paused is emitted only when leaving an active state, so repeated pause syncs
                // stay silent.
                if (wasPreviouslyActive) {
                    eventEmitter.emit(PlayerEvent.Paused(currentTime))
                }
            }
        }
    }

    private fun syncPlaybackState(playbackState: Int) {
        val wasPreviouslyActive = this.playbackState.isPlaybackActive

        // STATE_IDLE and any unlisted value leave the store untouched.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // Buffering becomes Stalled only when playback was active and the latest reason is
                // internal; buffering after a seek with a non-internal origin keeps the current
                // state.
                if (playbackReason.isInternal && wasPreviouslyActive) {
                    store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Stalled))
                }
            }

            Player.STATE_READY -> {
                if (!readyEmitted) {
                    readyEmitted = true
                    eventEmitter.emit(PlayerEvent.Ready())
                }

                // Playback that was active becomes Playing once ready.
                if (wasPreviouslyActive) {
                    store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Playing))
                }
            }

            // Ended always maps to Finished, whatever the prior state.
            Player.STATE_ENDED -> {
                store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Finished))
            }
        }
    }
}
