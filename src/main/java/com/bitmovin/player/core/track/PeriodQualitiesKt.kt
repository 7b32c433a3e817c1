/*
 * Looks up the audio or video qualities known for a period in the source state store by matching
 * registered combined period ids against a period key. Audio qualities are stored per track, so
 * audio yields null when no period matches, no track is selected, or that track has no entry.
 * Video has no track step and, when no period matches, falls back to the last registered period's
 * list.
 */
package com.bitmovin.player.core.track

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.mediasource.PeriodKey
import com.bitmovin.player.core.mediasource.matches
import com.bitmovin.player.core.sourcestate.SourceStateStore

internal fun SourceStateStore.getAudioQualities(periodId: PeriodKey): List<AudioQuality>? {
    return findAudioQualities(periodId)
}

internal fun SourceStateStore.getVideoQualities(periodId: PeriodKey): List<VideoQuality>? {
    return findVideoQualities(periodId)
}

private fun SourceStateStore.findAudioQualities(periodId: PeriodKey): List<AudioQuality>? {
    // Find the registered combinedPeriodId matching periodId
    val trackerCombinedPeriodId = availableAudio.value.keys.find {
        it.matches(periodId)
    } ?: return null

    // Audio lists are keyed by track within a period, so the selected track of the matched period
    // chooses the list; with no selection there is none.
    val selectedAudioTrack = selectedAudio.value[trackerCombinedPeriodId] ?: return null

    // Also null when the selected track has no entry in that period's map.
    return availableAudio.value[trackerCombinedPeriodId]?.get(selectedAudioTrack.track)
}

private fun SourceStateStore.findVideoQualities(periodId: PeriodKey): List<VideoQuality>? {
    // Find the registered combinedPeriodId matching periodId
    val trackerCombinedPeriodId = availableVideoQualities.value.keys.find {
        it.matches(periodId)
    }

    // With an empty map the fallback below also gives null, since lastOrNull finds nothing.
    if (trackerCombinedPeriodId == null) {
        // No matching period is registered: fall back to the qualities of the last registered period
        return availableVideoQualities.value.toList().lastOrNull()?.second
    }

    return availableVideoQualities.value[trackerCombinedPeriodId]
}
