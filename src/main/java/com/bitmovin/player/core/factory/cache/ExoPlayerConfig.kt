/*
 * Holds the flags and device list used to configure the player; it carries values only, with no
 * logic.
 */
package com.bitmovin.player.core.factory.cache

import com.bitmovin.player.api.DeviceDescription

internal data class ExoPlayerConfig(
    val shouldApplyTtmlRegionWorkaround: Boolean,
    val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
    val preferSoftwareDecoding: Boolean,
    val shouldHandleAudioFocus: Boolean,
    val shouldHandleWhenAudioBecomingNoisy: Boolean,
)
