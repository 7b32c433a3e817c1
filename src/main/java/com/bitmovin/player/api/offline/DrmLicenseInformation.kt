package com.bitmovin.player.api.offline

/**
 * Remaining validity of an offline DRM license, in seconds: how long the license stays valid and
 * how long playback may run with it.
 */
data class DrmLicenseInformation(
    val licenseDuration: Long,
    val playbackDuration: Long,
)
