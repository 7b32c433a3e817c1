/*
 * Single-method interface; a false result means the seek should not be made now.
 */
package com.bitmovin.player.core.buffer

/**
 * Tells whether the buffered media allows a seek towards the live edge right now.
 */
internal interface LicenseSource {
    fun isSeekAllowed(): Boolean
}
