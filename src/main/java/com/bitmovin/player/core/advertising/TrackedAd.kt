/*
 * Extends the public ad type with the tracking events it reports.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.tracking2.TrackingEvent2

internal interface TrackedAd : Ad {
    val trackingPixel: List<TrackingEvent2>
}
