package com.bitmovin.vastclient.internal

/**
 * Further ads of a response, resolved one at a time on demand.
 */
interface AdBuffet {
    /**
     * Returns the next resolved ad, or null when none is left.
     */
    suspend fun next(): AdBundle?
}
