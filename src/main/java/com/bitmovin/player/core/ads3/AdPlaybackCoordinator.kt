/*
 * Watches the player's playback state and, once playback reaches Finished, calls onDiscard on
 * every registered AdDiscardCallback, except while casting when the tweaks config does not enable
 * discarding ads during casting. Collection of the state flow begins on construction and runs
 * until dispose cancels the scope.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdDiscardCallback
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AdPlaybackCoordinator @Inject constructor(
    val store: PlayerStore2,
    private val scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
) : Disposable {
    /**
     * Owned by this instance: cancelling it in dispose stops the collector, so no discards happen
     * afterwards.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * An immutable set replaced on each add or remove, so a callback registered twice is notified
     * once, and discardAds iterates a snapshot that a callback removing itself cannot disturb.
     */
    private var callbacks: Set<AdDiscardCallback> = emptySet()

    init {
        scope.launch {
            store.playbackState.stateFlow.flow.collect { playbackUpdate ->
                processPlaybackUpdate(playbackUpdate)
            }
        }
    }

    fun addCallback(callback: AdDiscardCallback) {
        callbacks += callback
    }

    fun removeCallback(callback: AdDiscardCallback) {
        callbacks -= callback
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processPlaybackUpdate(playbackUpdate: PlaybackState) {
        when (playbackUpdate) {
            PlaybackState.Finished -> {
                discardAds()
            }

            else -> {
                // no-op
            }
        }
    }

    private fun discardAds() {
        val isCasting = store.connection.value.isConnected()
        val isDiscardingAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting
        // While casting, ads are only discarded if the tweaks config asks for it
        if (isCasting && !isDiscardingAdsWhileCasting) {
            return
        }
        callbacks.forEach { callback ->
            callback.onDiscard()
        }
    }
}
