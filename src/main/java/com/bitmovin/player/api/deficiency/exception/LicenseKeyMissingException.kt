package com.bitmovin.player.api.deficiency.exception

/**
 * Thrown when a player is created without a licence key in its config or in the app's manifest.
 */
class LicenseKeyMissingException : IllegalArgumentException(
    "No license key found in the PlayerConfig or in the application manifest",
)
