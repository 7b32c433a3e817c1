/*
 * Picks, from the tracking pixels of an ad event's ad, the trackers that should fire for that
 * event. The internal functions delegate to private extensions that all start from filterByType.
 * They then sort impressions by id, keep viewable-impression trackers whose flag matches the
 * event, or choose progress trackers whose offset was crossed since the previous playback
 * position.
 */
package com.bitmovin.player.core.tracking

import com.bitmovin.player.core.tracking2.AdEvent2
import com.bitmovin.player.core.tracking2.AdOffset
import com.bitmovin.player.core.tracking2.TrackingEvent2
import kotlin.reflect.KClass

internal fun getTrackingTargets(event: AdEvent2): List<TrackingEvent2.Impression> {
    return event.getSortedTrackers()
}

internal fun <T : TrackingEvent2> getTrackersByType(
    event: AdEvent2,
    type: KClass<T>
): List<T> {
    return event.filterByType(type)
}

internal fun getProgressTrackers(event: AdEvent2.Progress): List<TrackingEvent2.Progress> {
    return event.filterProgressTrackers()
}

internal fun getFlaggedTrackers(event: AdEvent2.Started): List<TrackingEvent2.ViewableImpression> {
    return event.filterByFlag()
}

private fun AdEvent2.getSortedTrackers(): List<TrackingEvent2.Impression> {
    return this.filterByType(TrackingEvent2.Impression::class)
        .sortedBy { it.id }
}

private fun <T : TrackingEvent2> AdEvent2.filterByType(
    type: KClass<T>
): List<T> {
    // filterIsInstance on the Java class also keeps subclasses of the requested type, and the
    // result keeps the order of trackingPixel.
    return this.ad.trackingPixel.filterIsInstance(type.java)
}

private fun AdEvent2.Progress.filterProgressTrackers(): List<TrackingEvent2.Progress> {
    return this.filterByType(TrackingEvent2.Progress::class).filter { tracker ->
        val lastTime = this.lastPlaybackTime
        val currentTime = this.playbackTime
        val duration = this.duration
        val lastFraction = lastTime?.div(duration)
        val currentFraction = currentTime / duration

        // Nothing fires when playback stayed put or moved back. A tracker fires only if its offset
        // lies in the window from the last time (exclusive) to the current time (inclusive), so an
        // offset exactly at lastTime is not fired a second time.
        if (lastTime == null || lastTime < currentTime) {
            return@filter when (val offset = tracker.offset) {
                is AdOffset.Time -> (lastTime == null || lastTime < offset.second) &&
                        offset.second <= currentTime
                is AdOffset.Fraction -> (lastFraction == null || lastFraction < offset.percentage) &&
                        offset.percentage <= currentFraction
            }
        }

        return@filter false
    }
}

private fun AdEvent2.Started.filterByFlag(): List<TrackingEvent2.ViewableImpression> {
    return this.filterByType(TrackingEvent2.ViewableImpression::class)
        .sortedBy { it.id }
        .filter { it.viewable == this.viewable }
}
