/*
 * Turns ad events into VAST tracking requests. The init block collects the reporter's events on
 * the main scope. Each event is mapped by getTrackingEvents, using the filter functions, to a list
 * of trackers, and each tracker's URL is sent in its own IO coroutine. Error trackers on error
 * events also pass the event's vastError. Disposing cancels both scopes, which stops the
 * collection and any pending requests.
 */
package com.bitmovin.player.core.tracking

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.tracking2.AdEvent2
import com.bitmovin.player.core.tracking2.AdEventSource
import com.bitmovin.player.core.tracking2.Quartile
import com.bitmovin.player.core.tracking2.TrackingEvent2
import com.bitmovin.vastclient.internal.VastClient
import com.bitmovin.vastclient.internal.trackError
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AdTracker @Inject constructor(
    scopeProvider: ScopeProvider,
    vastClient: VastClient,
    private val adEventReporter: AdEventSource
) : Disposable {

    private val ioScope = scopeProvider.createIoScope("BitmovinAdTracker")
    private val mainScope = scopeProvider.createMainScope("BitmovinAdTracker")
    private val vastTracker = vastClient.vastTracker

    init {
        // Collect ad events on the main scope
        mainScope.launch {
            // Collection keeps going until dispose cancels mainScope.
            adEventReporter.events.collect { event ->
                handleTrackingEvent(event)
            }
        }
    }

    override fun dispose() {
        mainScope.cancel()
        ioScope.cancel()
    }

    private fun handleTrackingEvent(event: AdEvent2) {
        // Null means the event has no tracker type, as with Loaded or a volume change that leaves
        // the mute state unchanged. An empty list launches nothing.
        val trackingTargets = getTrackingEvents(event) ?: return

        trackingTargets.forEach { trackingTarget ->
            ioScope.launch {
                // The error URL goes through trackError only when both the target and the event
                // are errors, because only AdEvent2.Error carries a vastError.
                if (trackingTarget is TrackingEvent2.Error && event is AdEvent2.Error) {
                    vastTracker.trackError(trackingTarget.url, event.vastError)
                } else {
                    vastTracker.trackEvent(trackingTarget.url)
                }
            }
        }
    }

    private fun getTrackingEvents(event: AdEvent2): List<TrackingEvent2>? =
        when (event) {
            is AdEvent2.Paused -> getTrackersByType(event, TrackingEvent2.Pause::class)
            is AdEvent2.Resumed -> getTrackersByType(event, TrackingEvent2.Resume::class)
            is AdEvent2.Skipped -> getTrackersByType(event, TrackingEvent2.Skip::class)
            is AdEvent2.Started -> getTrackingTargets(event) + getFlaggedTrackers(event) +
                    getTrackersByType(event, TrackingEvent2.Start::class)
            is AdEvent2.Clicked -> getTrackersByType(event, TrackingEvent2.Click::class)
            is AdEvent2.Quartile ->
                getQuartileTrackerClass(event)?.let { getTrackersByType(event, it) }
            is AdEvent2.VolumeChanged ->
                getMuteTrackerClass(event)?.let { getTrackersByType(event, it) }
            is AdEvent2.Error -> getTrackersByType(event, TrackingEvent2.Error::class)
            is AdEvent2.Progress -> getProgressTrackers(event)
            // No tracking events for this event type
            is AdEvent2.Loaded -> null
        }

    /**
     * Second maps to Midpoint and Completed maps to Complete. Every quartile has a class here, so
     * this branch never yields null.
     */
    private fun getQuartileTrackerClass(event: AdEvent2.Quartile) = when (event.quartile) {
        Quartile.First -> TrackingEvent2.FirstQuartile::class
        Quartile.Second -> TrackingEvent2.Midpoint::class
        Quartile.Third -> TrackingEvent2.ThirdQuartile::class
        Quartile.Completed -> TrackingEvent2.Complete::class
    }

    private fun getMuteTrackerClass(event: AdEvent2.VolumeChanged) = when {
        // A change in volume alone, with the same muted flag, fires nothing. For example,
        // previousMutedState false and muted true gives Mute.
        event.muted == event.previousMutedState -> null
        event.muted -> TrackingEvent2.Mute::class
        else -> TrackingEvent2.Unmute::class
    }
}
