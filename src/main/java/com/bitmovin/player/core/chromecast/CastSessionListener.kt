/*
 * Translates cast SDK session callbacks into connection-state actions and player events. Starting
 * and started set Connecting and Connected and emit the events CastEventHandler uses to pause
 * locally and load the receiver. Ending sets Disconnecting and emits the private stopping event.
 * Ended or a failed start sets Disconnected. Any non-success code from a failure or an end is
 * reported as a warning.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PrivateCastEmitter
import com.bitmovin.player.core.sourcestate.ContextStore
import com.bitmovin.player.core.sourcestate.PlayerAction
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession
import javax.inject.Inject

internal class CastSessionListener @Inject constructor(
    private val store: ContextStore,
    private val eventEmitter: PlayerEventEmitter,
    private val castEventEmitter: PrivateCastEmitter,
) : CastSessionCallbacks() {
    override fun onSessionStarting(castSession: CastSession) {
        store.dispatch(PlayerAction.CastStateAction(ConnectionState.Connecting))
        eventEmitter.emit(
            PlayerEvent.CastWaitingForDevice(
                CastPayload(
                    currentTime = 0.0,
                    deviceName = castSession.castDevice?.friendlyName,
                ),
            ),
        )
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        store.dispatch(PlayerAction.CastStateAction(ConnectionState.Connected))
        eventEmitter.emit(PlayerEvent.CastStarted(castSession.castDevice?.friendlyName))
    }

    override fun onSessionStartFailed(castSession: CastSession, errorCode: Int) {
        if (errorCode != CastStatusCodes.SUCCESS) {
            CastErrorReporter.reportSessionError(eventEmitter, errorCode)
        }
        store.dispatch(PlayerAction.CastStateAction(ConnectionState.Disconnected))
    }

    override fun onSessionEnding(castSession: CastSession) {
        store.dispatch(PlayerAction.CastStateAction(ConnectionState.Disconnecting))
        castEventEmitter.emit2(PrivateCastEvent.CastStopping)
    }

    /**
     * A failed resume only reports the warning and leaves the connection state unchanged.
     */
    override fun onSessionResumeFailed(castSession: CastSession, errorCode: Int) {
        if (errorCode != CastStatusCodes.SUCCESS) {
            CastErrorReporter.reportSessionError(eventEmitter, errorCode)
        }
    }

    override fun onSessionEnded(castSession: CastSession, errorCode: Int) {
        if (errorCode != CastStatusCodes.SUCCESS) {
            CastErrorReporter.reportSessionError(eventEmitter, errorCode)
        }
        store.dispatch(PlayerAction.CastStateAction(ConnectionState.Disconnected))
        // CastStopped comes after the Disconnected dispatch, so listeners see the updated state.
        eventEmitter.emit(PlayerEvent.CastStopped())
    }
}
