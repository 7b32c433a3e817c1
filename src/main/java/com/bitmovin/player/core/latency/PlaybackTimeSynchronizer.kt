/*
 * Keeps the store's playback time fed from one of two providers, chosen by the store's connection
 * state. A collector launched at construction starts a polling loop on each state change. It polls
 * the remote provider while Connected and the local one while Disconnected, cancelling both jobs
 * first so at most one loop runs. updatePlaybackTime pushes a single value the same way on demand,
 * and dispose stops everything by cancelling the scope.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * PlaybackTimeSynchronizer manages the synchronization of the player timestamp between the local and remote playbackService,
 * depending on the current connection state.
 */
internal class PlaybackTimeSynchronizer @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val localPlaybackTimeProvider: PlaybackTimeProvider,
    private val remotePlaybackTimeProvider: PlaybackTimeProvider?,
) : StateRegistry {
    /**
     * This main scope owns the collector and both polling jobs, so dispose cancels them all at
     * once.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    private var syncJob: Job? = null
    private var remoteJob: Job? = null

    init {
        scope.launch {
            store.context.connectionState.stateFlow.collect { connectionState ->
                when (connectionState) {
                    ConnectionState.Connected -> {
                        syncJob?.cancel()
                        remoteJob?.cancel()
                        // A repeated Connected state replaces the earlier remote job with a new
                        // loop.
                        remoteJob = scope.launch {
                            pollRemotePlaybackTime()
                        }
                    }
                    // This branch mirrors Connected, while any other state leaves whichever loop
                    // is already running untouched.
                    ConnectionState.Disconnected -> {
                        remoteJob?.cancel()
                        syncJob?.cancel()
                        syncJob = scope.launch {
                            pollLocalPlaybackTime()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Cancelling the scope ends the connection-state collector and the active polling job
     * together.
     */
    override fun dispose() {
        scope.cancel()
    }

    /**
     * Pushes the current time of the active playback time provider to the store.
     */
    override fun updatePlaybackTime() {
        // The connection state is read once; in any state other than Connected or Disconnected
        // nothing is dispatched.
        when (store.context.connectionState.value) {
            ConnectionState.Connected -> store.dispatch(
                PlaybackAction.UpdateTime(
                    remotePlaybackTimeProvider!!.currentTime,
                ),
            )
            ConnectionState.Disconnected -> store.dispatch(
                PlaybackAction.UpdateTime(
                    localPlaybackTimeProvider.currentTime,
                ),
            )
            else -> Unit
        }
    }

    private suspend fun pollLocalPlaybackTime() {
        // The loop runs until its job is cancelled; with a 25 ms delay it dispatches roughly 40
        // updates per second.
        while (coroutineContext.isActive) {
            store.dispatch(PlaybackAction.UpdateTime(localPlaybackTimeProvider.currentTime))
            delay(25L)
        }
    }

    /**
     * This is the same loop as pollLocalPlaybackTime, reading the remote provider instead.
     */
    private suspend fun pollRemotePlaybackTime() {
        while (coroutineContext.isActive) {
            store.dispatch(
                PlaybackAction.UpdateTime(
                    remotePlaybackTimeProvider!!.currentTime,
                ),
            )
            delay(25L)
        }
    }
}
