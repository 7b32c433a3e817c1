/*
 * Lists the changes that can be dispatched to the player-wide settings. Volume and mute come in
 * local and remote pairs, so the device and the cast receiver each get their own actions. The
 * buffer actions carry Double values, and the cast action carries the new connection state.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.settings.ConnectionState

/**
 * Actions on the player-wide settings ([PlayerSettingsStore]).
 */
sealed class PlayerAction : Action4() {
    data class SetLocalVolume(val value: Int) : PlayerAction()
    data class SetRemoteVolume(val value: Int) : PlayerAction()
    object MuteLocalAction : PlayerAction()
    object MuteRemoteAction : PlayerAction()
    object UnmuteLocalAction : PlayerAction()
    object UnmuteRemoteAction : PlayerAction()
    data class SetForwardBufferTarget(val value: Double) : PlayerAction()
    data class SetStartupThreshold(val value: Double) : PlayerAction()
    data class SetRestartThreshold(val value: Double) : PlayerAction()
    data class SetBackwardBufferTarget(val value: Double) : PlayerAction()
    data class SetAppInBackground(val value: Boolean) : PlayerAction()
    data class CastStateAction(val value: ConnectionState) : PlayerAction()
    object Destroy : PlayerAction()
}
