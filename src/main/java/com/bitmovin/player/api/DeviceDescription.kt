package com.bitmovin.player.api

/** Identifies a device model by its Build values. */
data class DeviceDescription(val manufacturer: String? = null, val model: String? = null)
