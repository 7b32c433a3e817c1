package com.bitmovin.player.api.event.data

/**
 * The state a cast session starts from: the playback position in seconds and the name of the
 * cast device.
 */
data class CastPayload(val currentTime: Double, val deviceName: String?)
