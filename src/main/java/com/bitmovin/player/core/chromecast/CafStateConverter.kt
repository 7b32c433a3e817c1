/*
 * Tracks the cast session through a session-manager listener and, for the active session, through
 * a callback on its remote media client. Each status update is converted into a PlayerState,
 * stored in playbackState and emitted. All registration and removal runs on the main thread via
 * ThreadingUtil. Ending or switching sessions resets the stored state and castStateListener before
 * any new client is registered.
 */
package com.bitmovin.player.core.chromecast

import android.os.Handler
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PrivateCastEmitter
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import javax.inject.Inject

/**
 * Turns the media status of the Cast receiver (CAF) into [PlayerState]s. Each status update of the
 * current session's remote media client is passed to [castStateListener] and emitted as a
 * [PrivateCastEvent.PlayerState] on [privateCastEmitter], which also carries the listeners
 * registered here.
 */
internal class CafStateConverter @Inject constructor(
    private val castContext: CastContext,
    private val castStateListener: CastStateListener2,
    private val privateCastEmitter: PrivateCastEmitter,
    private val playerEventEmitter: PlayerEventEmitter,
    private val handler: Handler,
) : PrivateCastEmitter by privateCastEmitter, Disposable {

    /** The state converted from the last media status; the default state before the first. */
    var playbackState = PlayerState()
        private set

    /**
     * The client whose callback is registered; null while there is no session, or the session has
     * no client.
     */
    private var remoteMediaClient: RemoteMediaClient? = null

    private val remoteMediaClientCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            updateState()
        }
    }

    private val sessionListener = object : CastSessionCallbacks() {
        // Starting and resuming both go through attach, which first drops any earlier client, so a
        // resumed session never leaves two callbacks registered.
        override fun onSessionStarted(castSession: CastSession, sessionId: String) = attach(castSession)

        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) = attach(castSession)

        // Ending only clears the state; no event is emitted for it.
        override fun onSessionEnded(castSession: CastSession, errorCode: Int) = detach()
    }

    init {
        // The Cast framework's session manager is used on the main thread, so registration is
        // posted there.
        ThreadingUtil.runOnMainThread(handler) {
            castContext.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
            // A session that is already running when this object is built is picked up at once,
            // since onSessionStarted will not fire for it.
            castContext.sessionManager.currentCastSession?.let { attach(it) }
        }
    }

    override fun dispose() {
        ThreadingUtil.runOnMainThread(handler) {
            castContext.sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
            // detach runs after the listener is removed, so no late session callback can attach a
            // client again.
            detach()
        }
    }

    private fun attach(castSession: CastSession) {
        detach()
        remoteMediaClient = castSession.remoteMediaClient?.also {
            it.registerCallback(remoteMediaClientCallback)
        }
        // Reads the status at once instead of waiting for the client's first update.
        updateState()
    }

    private fun detach() {
        remoteMediaClient?.unregisterCallback(remoteMediaClientCallback)
        remoteMediaClient = null
        castStateListener.reset()
        // Back to the default state until the next attach updates it.
        playbackState = PlayerState()
    }

    private fun updateState() {
        val client = remoteMediaClient
        // The listener is updated even when the client is null, before the early return.
        castStateListener.updateMediaStatus(client)
        client ?: return
        playbackState = client.toPlayerState()
        // Emitted only when a client exists; a session without a client produces no event.
        privateCastEmitter.emit2(PrivateCastEvent.PlayerState(playbackState))
    }
}

/**
 * Times are converted from milliseconds to seconds. For a live stream the time shift is the
 * distance of the position from the end of the seekable range (never positive), and the maximal
 * time shift is the negative length of that range.
 */
private fun RemoteMediaClient.toPlayerState(): PlayerState {
    val status = mediaStatus
    val isLive = isLiveStream
    val position = approximateStreamPosition / 1000.0
    val liveStart = approximateLiveSeekableRangeStart / 1000.0
    val liveEnd = approximateLiveSeekableRangeEnd / 1000.0
    // Example for a live stream: with position 100 s and a seekable range of 40 s to 130 s,
    // timeShift is -30 and maxTimeShift is -90. A position past the end gives timeShift 0.
    // hasEnded is true only when the player is idle for the reason finished; idle for any other
    // reason is not an end.
    return PlayerState(
        currentTime = position,
        duration = if (isLive) Double.POSITIVE_INFINITY else streamDuration / 1000.0,
        timeShift = if (isLive) (position - liveEnd).coerceAtMost(0.0) else 0.0,
        maxTimeShift = if (isLive) (liveStart - liveEnd).coerceAtMost(0.0) else 0.0,
        isLive = isLive,
        isReady = status?.mediaInfo != null,
        isPlaying = isPlaying,
        isPaused = isPaused,
        isBuffering = isBuffering,
        hasEnded = status?.playerState == MediaStatus.PLAYER_STATE_IDLE &&
            status.idleReason == MediaStatus.IDLE_REASON_FINISHED,
    )
}
