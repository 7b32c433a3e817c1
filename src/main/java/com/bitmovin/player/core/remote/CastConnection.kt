package com.bitmovin.player.core.remote

import com.bitmovin.player.core.settings.ConnectionState

/** Whether a Cast session is starting or running. */
internal fun ConnectionState.isCastActive(): Boolean =
    this == ConnectionState.Connecting || this == ConnectionState.Connected
