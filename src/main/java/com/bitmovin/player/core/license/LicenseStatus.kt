/*
 * Lists the three validation states that a LicenseService reports through status.
 */
package com.bitmovin.player.core.license

/**
 * Outcome of the licence validation; playback waits while it is [Pending] and never starts when it
 * is [Denied].
 */
internal enum class LicenseStatus {
    Pending,
    Granted,
    Denied,
}
