/*
 * Defines the closed set of ad tracking events, each tied to the TrackedAd it concerns.
 * PlayerAdTracker builds the paused, loaded, started, resumed, error, progress and quartile
 * variants from player callbacks, while the others carry click, skip and volume data for
 * reporters.
 */
package com.bitmovin.player.core.tracking2

import com.bitmovin.player.core.advertising.TrackedAd
import com.bitmovin.vastclient.internal.deficiency.VastError

internal sealed interface AdEvent2 {
    val ad: TrackedAd

    data class Clicked(override val ad: TrackedAd) : AdEvent2
    data class Error(override val ad: TrackedAd, val vastError: VastError) : AdEvent2
    data class Loaded(override val ad: TrackedAd) : AdEvent2
    data class Paused(override val ad: TrackedAd) : AdEvent2
    /**
     * lastPlaybackTime is null for the first progress report after a tracker reset, and duration
     * is only positive when built by PlayerAdTracker.
     */
    data class Progress(
        override val ad: TrackedAd,
        val lastPlaybackTime: Double?,
        val playbackTime: Double,
        val duration: Double,
    ) : AdEvent2

    data class Quartile(
        override val ad: TrackedAd,
        val quartile: com.bitmovin.player.core.tracking2.Quartile,
    ) : AdEvent2

    data class Resumed(override val ad: TrackedAd) : AdEvent2
    data class Skipped(override val ad: TrackedAd) : AdEvent2
    data class Started(override val ad: TrackedAd, val viewable: Boolean) : AdEvent2
    data class VolumeChanged(
        override val ad: TrackedAd,
        val previousMutedState: Boolean,
        val volume: Float,
        val muted: Boolean,
    ) : AdEvent2
}
