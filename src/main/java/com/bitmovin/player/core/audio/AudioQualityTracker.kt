package com.bitmovin.player.core.audio

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.mediasource.isSelectedAudio
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Tracks the audio quality of the active audio source in the [SourceStore2].
 *
 * While disconnected, removed audio qualities and quality changes of an automatically selected
 * audio source are dispatched to the store.
 */
internal class AudioQualityTracker @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    scopeProvider: ScopeProvider
) : Disposable {
    /**
     * Every coroutine of this tracker runs in this scope, so cancelling it stops all of them.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()
    private var collectJob: Job? = null

    init {
        scope.launch {
            // Connection changes decide whether quality collection runs at all.
            store.connection.flow.collect(ConnectionStateCollector())
        }
    }

    /**
     * Releases all resources held by the tracker.
     */
    override fun dispose() {
        // Cancels the scope, which also ends any running quality collection.
        scope.cancel()
    }

    private suspend fun collectAudioQualities() {
        store.sourceState.preferredAudioQuality.flow.collect { audioQualityTracking ->
            // Retrieve the ID of the currently active audio source

            val currentAudioSource = store.sourceState
                .selectedAudio
                .value.keys
                .firstOrNull { audioSourceId ->
                    isSelectedAudio(audioSourceId, store.sourceState.selectedAudio.value)
                }
                ?: return@collect

            // A selected source whose entry vanished between reads is skipped instead of
            // dispatched.
            val audioSource = store.sourceState.selectedAudio.value[currentAudioSource] ?: return@collect

            val isRemovedEvent = (audioQualityTracking == AudioQualityTracking.removedQuality)
            // A change counts only when it matches the current quality and the quality was chosen
            // automatically, not manually.
            val isAdaptationChange =
                (audioQualityTracking == audioSource.quality &&
                    audioSource.isQualityAutoSelected)

            // Dispatch the event if it's a removal event
            // or a modification of the current adaptation
            if (isRemovedEvent || isAdaptationChange) {
                val action = SourceAction.AudioQualityChanged(
                    sourceId,
                    currentAudioSource,
                    audioSource.track,
                    audioSource.quality,
                    isRemovedEvent
                )

                store.dispatch(action)
            }
        }
    }

    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                // Stops quality tracking while connected.
                ConnectionState.Connected -> collectJob?.cancel()
                // Each disconnect cancels any previous collection job and starts a new one.
                ConnectionState.Disconnected -> {
                    collectJob?.cancel()
                    collectJob = scope.launch {
                        collectAudioQualities()
                    }
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
