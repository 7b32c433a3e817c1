package com.bitmovin.player.core.cast

/**
 * The licence key a player was created with.
 */
internal data class LicenseKeyHolder(val licenseKey: String)
