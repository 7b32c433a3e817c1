/*
 * Optional callbacks for the progress and quartiles of the running ad.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdQuartile

/**
 * Follows the playback of the running ad; both callbacks do nothing unless overridden.
 */
internal interface AdItemListener {
    /**
     * Called on every time update with the ad's current time and duration in seconds.
     */
    fun onProgress(currentTime: Double, duration: Double) {}

    /**
     * Reports each quartile reached; the empty default lets a listener override only onProgress.
     */
    fun onQuartileReached(quartile: AdQuartile) {}
}
