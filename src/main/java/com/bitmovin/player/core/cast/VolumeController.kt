/*
 * Applies the context store's local volume to ExoPlayer on a main-thread scope, which is cancelled
 * by dispose. Muted sets volume 0; otherwise the 0–100 value is scaled, so 50 becomes 0.5. Muted
 * and Unmuted fire only when the muted state changes from the previous value. The first value has
 * no previous state, so it fires nothing.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.sourcestate.ContextStore
import com.bitmovin.player.core.settings.VolumeState
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeController @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: ContextStore,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {
    private val scope = with(scopeProvider) { createMainScope() }
    private var currentVolume: VolumeState? = null

    init {
        // The state flow gives its current value when collected starts, so the volume is applied
        // right away.
        store.playerState.localVolume.stateFlow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processVolumeChange(volume: VolumeState) {
        if (volume.muted) {
            exoPlayer.setVolume(0f)
            if (currentVolume?.muted == false) {
                eventEmitter.emit(PlayerEvent.Muted())
            }
        } else {
            exoPlayer.setVolume(volume.volume / 100f)
            if (currentVolume?.muted == true) {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
        // Updated after the comparison so the next value is checked against this one.
        currentVolume = volume
    }
}
