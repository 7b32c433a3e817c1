/*
 * Runs licence validation once it is started and exposes the result through status; dispose
 * releases the service.
 */
package com.bitmovin.player.core.license

import com.bitmovin.player.base.internal.Disposable

/**
 * Validates the player's licence key with the licence server.
 */
internal interface LicenseService : Disposable {
    val status: LicenseStatus

    /** Sends the key to the licence server; the outcome is set in [status]. */
    fun startValidation()
}
