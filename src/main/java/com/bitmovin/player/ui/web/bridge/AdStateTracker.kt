/*
 * Remembers the ad that is currently playing by subscribing to player events. AdStarted stores the
 * event's ad, and either AdError or AdFinished clears it to null. getCurrentAd reads that field,
 * and dispose removes the three subscriptions.
 */
package com.bitmovin.player.ui.web.bridge

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent

internal class AdStateTracker(
    private val player: Player,
) : CurrentAdProvider {

    init {
        // Subscriptions start as soon as the tracker is constructed, so no separate start call is
        // needed.
        player.on(PlayerEvent.AdStarted::class, ::setCurrentAd)
        player.on(PlayerEvent.AdError::class, ::clearCurrentAdOnError)
        player.on(PlayerEvent.AdFinished::class, ::clearCurrentAdOnFinished)
    }

    private var currentAd: Ad? = null
        private set

    override fun dispose() {
        player.off(::setCurrentAd)
        player.off(::clearCurrentAdOnError)
        player.off(::clearCurrentAdOnFinished)
    }

    override fun getCurrentAd(): Ad? = currentAd

    private fun setCurrentAd(event: PlayerEvent.AdStarted) {
        currentAd = event.ad
    }

    private fun clearCurrentAdOnError(event: PlayerEvent.AdError) {
        // An ad that fails is cleared in the same way as one that finishes, so getCurrentAd never
        // keeps reporting a failed ad.
        currentAd = null
    }

    private fun clearCurrentAdOnFinished(event: PlayerEvent.AdFinished) {
        currentAd = null
    }
}
