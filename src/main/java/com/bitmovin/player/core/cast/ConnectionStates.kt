package com.bitmovin.player.core.cast

import com.bitmovin.player.core.settings.ConnectionState

/** Whether a cast device is connected. */
internal fun ConnectionState.isConnected(): Boolean = this == ConnectionState.Connected

/** Whether a cast device is connected. */
@get:JvmName("isConnectedState")
internal val ConnectionState.isConnected: Boolean get() = this == ConnectionState.Connected
