/*
 * SessionManagerListener requires all nine session callbacks. This base gives each an empty body,
 * so a subclass overrides only those it needs, as CafStateConverter does for started, resumed and
 * ended.
 */
package com.bitmovin.player.core.chromecast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * A listener of cast sessions whose callbacks do nothing unless overridden.
 */
internal abstract class CastSessionCallbacks : SessionManagerListener<CastSession> {
    /**
     * Because every body is empty, transitions, failures and suspensions a subclass does not
     * override are ignored.
     */
    override fun onSessionStarting(castSession: CastSession) {}
    override fun onSessionStarted(castSession: CastSession, sessionId: String) {}
    override fun onSessionStartFailed(castSession: CastSession, errorCode: Int) {}
    override fun onSessionEnding(castSession: CastSession) {}
    override fun onSessionEnded(castSession: CastSession, errorCode: Int) {}
    override fun onSessionResuming(castSession: CastSession, sessionId: String) {}
    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {}
    override fun onSessionResumeFailed(castSession: CastSession, errorCode: Int) {}
    override fun onSessionSuspended(castSession: CastSession, reason: Int) {}
}
