/*
 * Turns an ExoPlayer track-selection change into an AudioQualityChanged action on the source
 * store. It takes the first audio selection, looks up that period's audio tracks in the store, and
 * finds the track and quality that match the selection.
 */
package com.bitmovin.player.core.track

import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class AudioTrackSelectionTracker @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    private val audioTrackIdStorage: AudioTrackIdStorage,
) : TrackSelectionListener {

    override fun onTrackSelectionChanged(
        trackSelections: Array<ExoTrackSelection?>,
        periodId: CombinedPeriodId,
    ) {
        val audioTrackSelection = trackSelections.firstOrNull { it?.isAudio == true } ?: return
        // The whole update is skipped when there is no audio selection or the store holds no audio
        // tracks for this period.
        val audioQualities = store.getState().availableAudio.value[periodId] ?: return

        // The selected group is mapped to a track id through the shared storage, and the quality
        // is then matched by the selected format's id; either step can leave null.
        val selectedGroupId = audioTrackIdStorage.getId(audioTrackSelection.trackGroup)
        val selectedAudioTrack = audioQualities.keys.firstOrNull { it.id == selectedGroupId }
        val selectedAudioQuality = selectedAudioTrack
            ?.let { audioQualities[it] }
            ?.firstOrNull { it.id == audioTrackSelection.selectedFormat.id }

        // The flag compares the matched quality with the store's preferred audio quality; the
        // action is dispatched either way.
        val qualityChanged = store.getState().preferredAudioQuality.value != selectedAudioQuality

        val action = SourceAction.AudioQualityChanged(
            sourceId = sourceId,
            periodId = periodId,
            track = selectedAudioTrack,
            quality = selectedAudioQuality,
            qualityChanged = qualityChanged,
        )

        store.dispatch(action)
    }
}
