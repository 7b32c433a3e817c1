/*
 * Performs static lookups over a SourceStateStore that pick the value belonging to the active
 * period. Maps keyed by period are searched for the key matching activePeriodId, and when no
 * period is active the last key of the map is taken. Each getter reads the current state values at
 * call time and never dispatches, so its results are snapshots.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio2.AudioSelection
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.latency.isLive
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.matches
import com.bitmovin.player.core.track.getAudioQualities
import com.bitmovin.player.core.track.getVideoQualities

/**
 * Reads what a source offers for its active period out of its [SourceStateStore]: the period the
 * player plays, or, before one is known, the last period registered.
 */
internal object ActionDispatcher {
    /** The selected audio track and quality. */
    fun getAudioSelection(store: SourceStateStore): AudioSelection? =
        store.selectedAudio.value.forActivePeriod(store)

    /** The duration in seconds; infinite for live, null before the window is known. */
    fun getDuration(store: SourceStateStore): Double? {
        // Missing window information gives null rather than zero, so callers can tell an unknown
        // duration from an empty one.
        val window = store.windowInformation.value ?: return null
        // Live windows report positive infinity; otherwise the window's duration is converted by
        // millisToSeconds.
        return if (window.isLive) Double.POSITIVE_INFINITY else millisToSeconds(window.duration)
    }

    fun getVideoQualities(store: SourceStateStore): List<VideoQuality> {
        val periodId = store.activePeriodId.value
        return if (periodId != null) {
            store.getVideoQualities(periodId).orEmpty()
        } else {
            // Without an active period, this takes the qualities of the last entry in the map's
            // iteration order, and an empty map gives an empty list.
            store.availableVideoQualities.value.values.lastOrNull().orEmpty()
        }
    }

    fun getAvailableAudioTracks(store: SourceStateStore): List<AudioTrack> =
        store.availableAudio.value.forActivePeriod(store)?.keys?.toList().orEmpty()

    fun getAvailableAudioQualities(store: SourceStateStore): List<AudioQuality> {
        val periodId = store.activePeriodId.value
        return if (periodId != null) {
            store.getAudioQualities(periodId).orEmpty()
        } else {
            // The fallback needs the selected audio track, looked up the same way, and with no
            // selection the result is empty.
            val selection = getAudioSelection(store) ?: return emptyList()
            store.availableAudio.value.values.lastOrNull()?.get(selection.track).orEmpty()
        }
    }

    /** Side-loaded tracks first, then the active period's manifest tracks, less the denylisted. */
    fun getSubtitleTracks(store: SourceStateStore): List<SubtitleTrack>? {
        val manifestTracks = store.manifestSubtitleTracks.value.forActivePeriod(store).orEmpty()
        val tracks = store.sideLoadedSubtitleTracks.value + manifestTracks
        return tracks.filterNot { it in store.denylistedSubtitleTracks.value }
    }

    /**
     * When an active period is set but no key matches it, the result is null rather than the last
     * entry.
     */
    private fun <V> Map<CombinedPeriodId, V>.forActivePeriod(store: SourceStateStore): V? {
        val periodId = store.activePeriodId.value
        val key = if (periodId != null) keys.find { it.matches(periodId) } else keys.lastOrNull()
        return key?.let { this[it] }
    }
}
