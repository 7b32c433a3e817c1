package com.bitmovin.player.core.tracking2

import com.bitmovin.player.core.advertising.TrackedAd

/**
 * Convenience method to report ad events with already verified non-null ad.
 *
 * @param block callback with context of verified [TrackedAd]
 */
internal fun AdReporter.reportAdEvent(block: (TrackedAd) -> AdEvent2) {
    // The event is only built when an ad is present, so block never runs without one.
    ad?.let { reportEvent(block(it)) }
}
