/*
 * Turns track and quality ids into store actions for this source. Each setter resolves the id
 * against the store's current lists, using the remote lists for audio and subtitle tracks while a
 * cast connection is active. It dispatches only when the id resolves, so an unknown id is silently
 * ignored.
 */
package com.bitmovin.player.core.track

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio.AudioQualityTracking
import com.bitmovin.player.core.quality.QualitySelector
import com.bitmovin.player.core.cast.isConnected
import com.bitmovin.player.core.sourcestate.ActionDispatcher
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class TrackSelectionController @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
) : TrackSelectionController2 {

    override fun setAudioQuality(qualityId: String) {
        val selectedQuality: AudioQuality? = when {
            // The auto id maps to the shared auto quality instead of a lookup in the available
            // list.
            qualityId.isAuto() -> AudioQualityTracking.autoQuality
            else -> ActionDispatcher
                .getAvailableAudioQualities(store.sourceState)
                .firstOrNull { it.id == qualityId }
        }
        // An id that matches no available quality returns here without dispatching.
        val action = SourceAction.SetPreferredAudioQuality(sourceId, selectedQuality ?: return)
        store dispatch action
    }

    override fun setAudioTrack(trackId: String) {
        // The connection state decides whether the remote cast track list or the local list is
        // searched and which action is sent.
        val isCasting = store.connection.value.isConnected()

        val action = if (isCasting) {
            val selectedAudioTrack = store.sourceState.remoteAudioTracks.value.firstOrNull { it.id == trackId } ?: return
            SourceAction.SetRemoteSelectedAudioTrack(sourceId, selectedAudioTrack)
        } else {
            val selectedAudioTrack = ActionDispatcher
                .getAvailableAudioTracks(store.sourceState)
                .firstOrNull { it.id == trackId } ?: return
            SourceAction.SetPreferredAudioTrack(sourceId, selectedAudioTrack)
        }

        store dispatch action
    }

    override fun setSubtitleTrack(trackId: String?) {
        val isCasting = store.connection.value.isConnected()

        val action = if (isCasting) {
            // The guard below rejects only a non-null id with no match. A null trackId is always
            // dispatched, with whatever this lookup returned.
            val selectedSubtitleTrack = store.sourceState.remoteSubtitleTracks.value.firstOrNull { it.id == trackId }

            if (trackId != null && selectedSubtitleTrack == null) return

            SourceAction.SetRemoteSelectedSubtitleTrack(sourceId, selectedSubtitleTrack)
        } else {
            // getSubtitleTracks may return null. Then the selection is null, so a non-null id
            // returns and a null id dispatches no track.
            val selectedSubtitleTrack = ActionDispatcher
                .getSubtitleTracks(store.sourceState)
                ?.firstOrNull { it.id == trackId }

            if (trackId != null && selectedSubtitleTrack == null) return

            SourceAction.SetSelectedSubtitleTrack(sourceId, selectedSubtitleTrack)
        }

        store dispatch action
    }

    override fun setVideoQuality(qualityId: String) {
        val selectedQuality: VideoQuality? = when {
            // As with audio, the auto id bypasses the list and selects the shared auto video
            // quality.
            qualityId.isAuto() -> QualitySelector.auto
            else -> ActionDispatcher
                .getVideoQualities(store.sourceState)
                .firstOrNull { it.id == qualityId }
        }
        val action = SourceAction.SetSelectedVideoQuality(sourceId, selectedQuality ?: return)
        store dispatch action
    }
}
