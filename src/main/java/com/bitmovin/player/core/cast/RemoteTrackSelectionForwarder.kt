/*
 * Runs two nested collections on one scope. The outer one follows the active source id; for each
 * new id, the inner job is replaced by one that collects that source's selection. Only one
 * source's selection is forwarded at a time, and only while the cast connection reports connected.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.sourcestate.ObservableState
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.collectActiveSourceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * While casting, sends each track selected on the active source (stored as one of its remote
 * selections, see TrackSelectionController) to the receiver through [send].
 */
internal abstract class RemoteTrackSelectionForwarder<T>(
    private val store: PlayerStore2,
    scopeProvider: ScopeProvider,
    selection: (SourceStateStore) -> ObservableState<T?>,
    send: (T?) -> Unit,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * The inner job for the current active source, replaced on each source change.
     */
    private var job: Job? = null

    init {
        scope.launch {
            store.playbackState.collectActiveSourceId { sourceId ->
                job?.cancel()
                // The previous job is cancelled before the lookup, so a source id with no state
                // leaves nothing collecting.
                val sourceState = store.findState(SourceStateStore::class, sourceId) ?: return@collectActiveSourceId
                // The job is a child of scope, so dispose cancels it together with the outer
                // collector. A selection made while disconnected is dropped, not sent later.
                job = scope.launch {
                    // The value held when the source becomes active was already sent (or is the
                    // receiver's own choice), so only later selections are forwarded.
                    selection(sourceState).flow.drop(1).collect { track ->
                        if (store.connection.value.isConnected()) send(track)
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
