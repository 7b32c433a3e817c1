/*
 * Replays onSessionStarting or onSessionStarted, with an empty session id, for a session already
 * in progress; otherwise it does nothing.
 */
package com.bitmovin.player.core.chromecast

import com.google.android.gms.cast.framework.CastSession

internal fun CastSession.syncSessionState(castSessionManagerListener: CastSessionListener) {
    if (isConnecting) {
        castSessionManagerListener.onSessionStarting(this)
    } else if (isConnected) {
        castSessionManagerListener.onSessionStarted(this, "")
    }
}
