/*
 * Converts the player's set of device-state requirements into a media3 Requirements bitmask.
 */
package com.bitmovin.player.core.offline3

import androidx.media3.exoplayer.scheduler.Requirements
import com.bitmovin.player.api.offline.DeviceStateRequirement

fun Set<DeviceStateRequirement>.toRequirements(): Requirements {
    // Each requirement maps to its media3 flag and the flags are ORed together, so {Network,
    // DeviceCharging} gives NETWORK or DEVICE_CHARGING, and an empty set gives 0.
    val bitmask = this.map {
        when (it) {
            DeviceStateRequirement.Network -> Requirements.NETWORK
            DeviceStateRequirement.NetworkUnmetered -> Requirements.NETWORK_UNMETERED
            DeviceStateRequirement.DeviceIdle -> Requirements.DEVICE_IDLE
            DeviceStateRequirement.DeviceCharging -> Requirements.DEVICE_CHARGING
            DeviceStateRequirement.DeviceStorageNotLow -> Requirements.DEVICE_STORAGE_NOT_LOW
        }
    }.fold(0) { acc, i -> acc or i }

    return Requirements(bitmask)
}
