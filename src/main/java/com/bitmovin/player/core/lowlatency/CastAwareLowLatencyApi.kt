/*
 * Answers every low-latency read from whichever player is active at the moment of the call,
 * re-checked on each access, so values follow the casting state as it changes. The two sync
 * configs are written to the remote player whenever one exists, even when not casting. The target
 * latency reaches the remote player only while casting.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.cast.CastPlayer
import com.bitmovin.player.core.cast.LocalPlayer
import com.bitmovin.player.core.chromecast.PlaybackController
import com.bitmovin.player.core.player.PlayerBackend

/**
 * Reads from the remote player while casting and from the local player otherwise.
 * Configuration changes are applied to both players.
 */
internal class CastAwareLowLatencyApi(
    private val localPlayer: LocalPlayer,
    private val remotePlayer: CastPlayer?,
    private val remoteControlApi: PlaybackController?,
) : LowLatencyApi {
    /**
     * Picks the remote player only when it exists and the controller reports casting. A null
     * controller counts as not casting, so a remote player without a controller still yields the
     * local one.
     */
    private fun activePlayer(): PlayerBackend =
        remotePlayer
            ?.takeIf { remoteControlApi?.isCasting == true }
            ?: localPlayer

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = activePlayer().lowLatency.catchupConfig
        set(value) {
            remotePlayer?.lowLatency?.catchupConfig = value
            localPlayer.lowLatency.catchupConfig = value
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = activePlayer().lowLatency.fallbackConfig
        set(value) {
            remotePlayer?.lowLatency?.fallbackConfig = value
            localPlayer.lowLatency.fallbackConfig = value
        }

    override val latency: Double
        get() = activePlayer().lowLatency.latency

    override var targetLatency: Double
        get() = activePlayer().lowLatency.targetLatency
        set(value) {
            // This uses the same casting gate as activePlayer, so outside a cast session only the
            // local player receives the new target. The local player is updated in every case.
            remotePlayer
                ?.takeIf { remoteControlApi?.isCasting == true }
                ?.lowLatency
                ?.targetLatency = value

            localPlayer.lowLatency.targetLatency = value
        }
}
