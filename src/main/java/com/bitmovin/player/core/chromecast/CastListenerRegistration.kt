package com.bitmovin.player.core.chromecast

import com.bitmovin.player.base.internal.Disposable
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import javax.inject.Inject

/**
 *  Responsible for registering and unregistering the [com.bitmovin.player.core.chromecast.CastSessionListener]
 *  with the [CastContext].
 */
internal class CastListenerRegistration @Inject constructor(
    private val castContext: CastContext,
    private val castSessionManagerListener: CastSessionListener,
) : Disposable {

    /**
     * The listener is registered before the current session is checked. Because of this order, a
     * session that changes state in between is not missed.
     */
    init {
        castContext.sessionManager.addSessionManagerListener(
            castSessionManagerListener,
            CastSession::class.java,
        )

        // Catch up with a session that is already starting or started when the player is created
        castContext.sessionManager.currentCastSession?.syncSessionState(castSessionManagerListener)
    }

    /**
     * Removes the same listener instance for the same session class that init registered. After
     * disposal, no further session callbacks reach it.
     */
    override fun dispose() {
        castContext.sessionManager.removeSessionManagerListener(
            castSessionManagerListener,
            CastSession::class.java,
        )
    }
}
