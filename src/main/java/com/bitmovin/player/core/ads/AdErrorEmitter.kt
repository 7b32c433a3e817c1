/*
 * Turns each reported ad error into a player-level AdError event. All arguments pass through
 * unchanged, except that the scheduled item is reduced to its AdItem, which is null when no item
 * is given.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter
import javax.inject.Inject

internal class AdErrorEmitter @Inject constructor(
    private val eventEmitter: PlayerEventEmitter
): AdErrorCallback {
    override fun onAdError(scheduledAdItem: ScheduledAdItem?, errorCodeNumber: Int, message: String?, config: AdConfig?) {
        eventEmitter.emit(PlayerEvent.AdError(scheduledAdItem?.adItem, errorCodeNumber, message, config))
    }
}
