package com.bitmovin.player.core.remote

import com.bitmovin.player.core.settings.ConnectionState
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

/** Whether a Cast session is starting or running. */
internal fun ConnectionState.isCastActive(): Boolean =
    this == ConnectionState.Connecting || this == ConnectionState.Connected

/** The connected or connecting Cast session, if any. */
internal val CastContext.currentSession: CastSession?
    get() = sessionManager.currentCastSession
