/*
 * Holds the player-wide settings (local and cast volume, buffer targets, startup and restart
 * thresholds, cast connection, background and destroyed flags) as observable states that change
 * only through dispatch. Each PlayerAction is routed to a private handler, which writes through
 * asMutable; that is a plain cast, so every state passed in must really be a
 * MutableObservableState or the write throws. Startup and restart thresholds are kept at or below
 * the forward target minus 0.5, both when a threshold is set and when the target changes.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.settings.VolumeState

/**
 * Defaults are volume 100 unmuted, forward target 50, backward target 0, startup 2.5 and restart
 * 5.0, so both thresholds start below the 49.5 limit.
 */
internal class PlayerSettingsStore(
    val localVolume: ObservableState<VolumeState> = MutableState(VolumeState(100, false)),
    val remoteVolume: ObservableState<VolumeState> = MutableState(VolumeState(100, false)),
    val forwardTargetBufferLevel: ObservableState<Double> = MutableState(50.0),
    val backwardTargetBufferLevel: ObservableState<Double> = MutableState(0.0),
    val startupThreshold: ObservableState<Double> = MutableState(2.5),
    val restartThreshold: ObservableState<Double> = MutableState(5.0),
    val remoteConnection: ObservableState<ConnectionState> = MutableState(ConnectionState.Disconnected),
    val isAppInBackground: ObservableState<Boolean> = MutableState(false),
    private val isDestroyed: ObservableState<Boolean> = MutableState(false),
) : Reducer<PlayerAction>() {
    /** The state of the connection to a cast receiver, as [remoteConnection]. */
    val connectionState: ObservableState<ConnectionState> get() = remoteConnection

    companion object Factory {
        fun create(playerConfig: PlayerConfig): PlayerSettingsStore {
            // Only the muted flag of localVolume is taken straight from the config. The buffer
            // values are dispatched so they pass the same checks as runtime changes: a
            // non-positive forward duration is ignored and leaves 50, and the thresholds are then
            // clamped against whichever target results.
            val defaultForwardBufferTarget = playerConfig.bufferConfig.audioAndVideo.forwardDuration
            val defaultStartupThreshold = playerConfig.bufferConfig.startupThreshold
            val defaultRestartThreshold = playerConfig.bufferConfig.restartThreshold

            return PlayerSettingsStore(
                localVolume = MutableState(
                    VolumeState(
                        volume = 100,
                        muted = playerConfig.playbackConfig.isMuted,
                    ),
                ),
            ).apply {
                dispatchAll(
                    PlayerAction.SetForwardBufferTarget(defaultForwardBufferTarget),
                    PlayerAction.SetStartupThreshold(defaultStartupThreshold),
                    PlayerAction.SetRestartThreshold(defaultRestartThreshold),
                )
            }
        }
    }

    /**
     * Upper limit for both thresholds, never negative: a target of 50 gives 49.5, and a target of
     * 0.3 gives 0.0 rather than -0.2.
     */
    private fun getBufferDeficit(): Double = (forwardTargetBufferLevel.value - 0.5).coerceAtLeast(0.0)

    private fun markDestroyed() {
        isDestroyed.asMutable().update { true }
    }

    private fun muteLocalVolume() {
        localVolume.asMutable().update { state -> state.copy(muted = true) }
    }

    private fun muteRemoteVolume() {
        remoteVolume.asMutable().update { state -> state.copy(muted = true) }
    }

    private fun unmuteLocalVolume() {
        localVolume.asMutable().update { state -> state.copy(muted = false) }
    }

    private fun unmuteRemoteVolume() {
        remoteVolume.asMutable().update { state -> state.copy(muted = false) }
    }

    /**
     * Each action updates exactly one state; the rules between states live in the handlers.
     */
    override fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.SetLocalVolume -> setLocalVolume(action)
            is PlayerAction.SetRemoteVolume -> setRemoteVolume(action)
            is PlayerAction.MuteLocalAction -> muteLocalVolume()
            is PlayerAction.MuteRemoteAction -> muteRemoteVolume()
            is PlayerAction.UnmuteLocalAction -> unmuteLocalVolume()
            is PlayerAction.UnmuteRemoteAction -> unmuteRemoteVolume()
            is PlayerAction.SetForwardBufferTarget -> setForwardBufferTarget(action)
            is PlayerAction.SetStartupThreshold -> setStartupThreshold(action)
            is PlayerAction.SetRestartThreshold -> setRestartThreshold(action)
            is PlayerAction.SetBackwardBufferTarget -> setBackwardBufferTarget(action)
            is PlayerAction.SetAppInBackground -> setAppInBackground(action)
            is PlayerAction.CastStateAction -> setRemoteConnection(action)
            is PlayerAction.Destroy -> markDestroyed()
        }
    }

    private fun setLocalVolume(action: PlayerAction.SetLocalVolume) {
        // A positive volume on a muted state also clears the mute. Muted at 40,
        // SetLocalVolume(150) gives volume 100 unmuted, while SetLocalVolume(-5) gives volume 0
        // and stays muted.
        if (localVolume.value.muted && action.value > 0) {
            localVolume.asMutable().update {
                VolumeState(
                    volume = action.value.coerceIn(0..100),
                    muted = false,
                )
            }
        } else {
            localVolume.asMutable().update { state ->
                state.copy(volume = action.value.coerceIn(0..100))
            }
        }
    }

    private fun setRemoteVolume(action: PlayerAction.SetRemoteVolume) {
        // Same rule as the local volume: only a positive value lifts the mute, and the value is
        // clamped to 0..100.
        if (remoteVolume.value.muted && action.value > 0) {
            remoteVolume.asMutable().update {
                VolumeState(
                    volume = action.value.coerceIn(0..100),
                    muted = false,
                )
            }
        } else {
            remoteVolume.asMutable().update { state ->
                state.copy(volume = action.value.coerceIn(0..100))
            }
        }
    }

    private fun setForwardBufferTarget(action: PlayerAction.SetForwardBufferTarget) {
        // A zero or negative target is dropped entirely, and the thresholds are left as they were.
        if (action.value > 0) {
            forwardTargetBufferLevel.asMutable().update { action.value }

            // If startupThreshold or restartThreshold exceed the new forward target buffer level,
            // they are lowered to the highest allowed value:
            // (forwardTargetBufferLevel - 0.5)
            if (startupThreshold.value > getBufferDeficit()) {
                // With a new target of 2, the limit is 1.5, so startup 2.5 and restart 5.0 both
                // become 1.5. Raising the target later does not restore them.
                startupThreshold.asMutable().update { _ -> getBufferDeficit() }
            }
            if (restartThreshold.value > getBufferDeficit()) {
                restartThreshold.asMutable().update { _ -> getBufferDeficit() }
            }
        }
    }

    private fun setStartupThreshold(action: PlayerAction.SetStartupThreshold) {
        // Only an upper bound is applied, so a negative threshold is stored as given. With target
        // 50, SetStartupThreshold(60) stores 49.5.
        startupThreshold.asMutable().update { action.value.coerceAtMost(getBufferDeficit()) }
    }

    private fun setRestartThreshold(action: PlayerAction.SetRestartThreshold) {
        restartThreshold.asMutable().update { action.value.coerceAtMost(getBufferDeficit()) }
    }

    private fun setBackwardBufferTarget(action: PlayerAction.SetBackwardBufferTarget) {
        // Negative values are ignored, and zero is accepted.
        if (action.value >= 0) {
            backwardTargetBufferLevel.asMutable().update { action.value }
        }
    }

    private fun setAppInBackground(action: PlayerAction.SetAppInBackground) {
        isAppInBackground.asMutable().update { action.value }
    }

    private fun setRemoteConnection(action: PlayerAction.CastStateAction) {
        // When this holds Connected, localOrRemoteVolume reports remoteVolume instead of
        // localVolume.
        remoteConnection.asMutable().update { action.value }
    }
}
