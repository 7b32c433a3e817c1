/*
 * Follows the active source and its selected subtitle track, pointing that track's proxy
 * controller at the shared controller. Each source change cancels the previous selection collector
 * and starts a new one, so only the active source is watched. Both collectors run in one main
 * scope, which dispose cancels.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.getState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SubtitleTrackSelector @Inject constructor(
    store: PlayerStore2,
    scopeProvider: ScopeProvider,
    subtitleTrackController: SubtitleTrackController,
) : Disposable {

    /**
     * Remembers the last selected track, so its proxy can be detached when the selection changes.
     */
    private var currentTrack: SubtitleTrack? = null

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    private var job: Job? = null

    init {
        scope.launch {
            store.playbackState.activeSourceId.flow.collect { sourceId ->
                job?.cancel()
                job = scope.launch {
                    store.getState<SourceStateStore>(sourceId)
                        .selectedSubtitleTrack
                        .flow
                        .collect {
                            (currentTrack?.controller as? SubtitleTrackControllerProxy)?.setDelegate(null)
                            (it?.controller as? SubtitleTrackControllerProxy)?.setDelegate(subtitleTrackController)
                            currentTrack = it
                        }
                }
            }
        }
    }

    /**
     * Cancelling the scope stops both collectors but leaves the last attached proxy's delegate in
     * place.
     */
    override fun dispose() {
        scope.cancel()
    }
}
