/*
 * Decides whether the licence is granted from the status text alone.
 */
package com.bitmovin.player.core.license

/**
 * Tells whether a licence server answer grants the licence.
 */
internal object LicenseValidator {
    private const val STATUS_GRANTED = "granted"

    /**
     * "Granted" therefore passes as well; any other status, such as "denied", fails.
     */
    fun isValid(response: LicenseValidationResponse): Boolean =
        response.status.equals(STATUS_GRANTED, ignoreCase = true)
}
