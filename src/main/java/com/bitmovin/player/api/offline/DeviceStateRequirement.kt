/*
 * Lists the device conditions that offline downloads can be made to wait for.
 */
package com.bitmovin.player.api.offline

/**
 * A device state that must hold for offline downloads to run.
 */
enum class DeviceStateRequirement {
    Network,
    NetworkUnmetered,
    DeviceIdle,
    DeviceCharging,
    DeviceStorageNotLow,
}
