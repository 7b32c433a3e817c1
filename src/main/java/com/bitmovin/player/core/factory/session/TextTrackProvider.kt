package com.bitmovin.player.core.factory.session

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.collectActiveSourceId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The cast audio-track handler: while casting, an audio track selected on the active source
 * (stored as its remote selected audio track, see TrackSelectionController.setAudioTrack) is sent
 * to the receiver.
 */
internal class TextTrackProvider @Inject constructor(
    private val store: PlayerStore2,
    scopeProvider: ScopeProvider,
    private val castMessagingService: CastMessagingService,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    private var job: Job? = null

    init {
        scope.launch {
            store.playbackState.collectActiveSourceId { sourceId ->
                job?.cancel()
                val sourceState = store.findState(SourceStateStore::class, sourceId) ?: return@collectActiveSourceId
                job = scope.launch {
                    // The value held when the source becomes active was already sent (or is the
                    // receiver's own choice), so only later selections are forwarded.
                    sourceState.remoteSelectedAudioTrack.flow.drop(1).collect { track ->
                        if (store.connection.value.isConnected()) {
                            castMessagingService.setAudio(track?.id)
                        }
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
