/*
 * Holds one source's player state as separate observable values, and changes them only through
 * actions passed to dispatch. Each action writes exactly one value. Most actions overwrite it
 * outright. The period-keyed maps instead replace the entry for one period and keep the others.
 * Readers observe the ObservableState fields, while dispatch turns each one back into a mutable
 * state with asMutable before updating it. The audio selection is the only value that two actions
 * write, SetSelectedAudio and AudioQualityChanged, so for a given period the later of the two
 * wins.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.audio2.AudioSelection
import com.bitmovin.player.core.audioquality.AUDIO_QUALITY_AUTO
import com.bitmovin.player.core.buffer.BufferRange
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.PeriodKey
import com.bitmovin.player.core.videoquality.QUALITY_AUTO
import javax.inject.Inject

/**
 * Every field defaults to a fresh MutableState holding an empty starting value: Unloaded, null,
 * empty collections, the auto qualities, or a buffer range with both ends null. A store built from
 * a sourceId alone therefore starts unloaded and empty.
 */
internal class SourceStateStore(
        sourceId: String,
        val loadingState: ObservableState<LoadingState> = MutableState(LoadingState.Unloaded),
        val windowInformation: ObservableState<WindowInformation?> = MutableState(null),
        val remoteDuration: ObservableState<Double?> = MutableState(null),
        val activePeriodId: ObservableState<PeriodKey?> = MutableState(null),
        val availableVideoQualities: ObservableState<Map<CombinedPeriodId, List<VideoQuality>>>
                = MutableState(emptyMap()),
        val sideLoadedSubtitleTracks: ObservableState<List<SubtitleTrack>> = MutableState(emptyList()),
        val manifestSubtitleTracks: ObservableState<Map<CombinedPeriodId, List<SubtitleTrack>>> =
                MutableState(emptyMap()),
        val denylistedSubtitleTracks: ObservableState<Set<SubtitleTrack>> = MutableState(emptySet()),
        val remoteSubtitleTracks: ObservableState<List<SubtitleTrack>> = MutableState(emptyList()),
        val availableAudio: ObservableState<Map<CombinedPeriodId, Map<AudioTrack, List<AudioQuality>>>>
                = MutableState(emptyMap()),
        val remoteAudioTracks: ObservableState<List<AudioTrack>> = MutableState(emptyList()),
        val preferredAudioTrack: ObservableState<AudioTrack?> = MutableState(null),
        val preferredAudioQuality: ObservableState<AudioQuality> = MutableState(AUDIO_QUALITY_AUTO),
        val selectedAudio: ObservableState<Map<CombinedPeriodId, AudioSelection?>> = MutableState(emptyMap()),
        val remoteSelectedAudioTrack: ObservableState<AudioTrack?> = MutableState(null),
        val selectedSubtitleTrack: ObservableState<SubtitleTrack?> = MutableState(null),
        val remoteSelectedSubtitleTrack: ObservableState<SubtitleTrack?> = MutableState(null),
        val videoDownloadQuality: ObservableState<VideoQuality?> = MutableState(null),
        val audioDownloadQuality: ObservableState<AudioQuality?> = MutableState(null),
        val bufferedVideoRange: ObservableState<BufferRange> = MutableState(BufferRange(null, null)),
        val bufferedAudioRange: ObservableState<BufferRange> = MutableState(BufferRange(null, null)),
        val selectedVideoQuality: ObservableState<VideoQuality> = MutableState(QUALITY_AUTO),
        val liveEdgeOffsetToRealTime: ObservableState<Double?> = MutableState(null)
) : SourceStoreBase<SourceAction>(sourceId) {

    // Passes only the sourceId and an Unloaded loading state, so every other field takes the
    // primary constructor's default.
    @Inject
    constructor(sourceId: String) : this(sourceId, MutableState(LoadingState.Unloaded))

    // Each branch updates only its own field and reads no other field. Actions aimed at different
    // fields therefore never interact, apart from the two that share selectedAudio.
    override fun dispatch(action: SourceAction) {
        when (action) {
            is SourceAction.SetLoadingState -> {
                loadingState.asMutable().update { action.value }
            }
            is SourceAction.WindowInfoAction -> {
                windowInformation.asMutable().update { action.value }
            }
            is SourceAction.PlaybackProgressAction -> {
                // The value from a playback progress action is stored as the remote duration, not
                // as a position.
                remoteDuration.asMutable().update { action.value }
            }
            is SourceAction.SetAvailableVideoQualities -> {
                // Adding a pair to a map replaces only that period's entry. For example, {A→[q1]}
                // plus B→[q2] gives {A→[q1], B→[q2]}, and a later A→[] leaves A mapped to an empty
                // list instead of removing it.
                availableVideoQualities.asMutable().update { it + (action.periodId to action.value) }
            }
            is SourceAction.SetSideLoadedSubtitleTracks -> {
                sideLoadedSubtitleTracks.asMutable().update { action.value }
            }
            is SourceAction.SetManifestSubtitleTracks -> {
                manifestSubtitleTracks.asMutable().update { it + (action.periodId to action.value) }
            }
            is SourceAction.AddDenylistedSubtitleTrack -> {
                // Set addition makes a repeated track a no-op, and no branch here ever removes a
                // denylisted track.
                denylistedSubtitleTracks.asMutable().update { it + action.value }
            }
            is SourceAction.SetRemoteSubtitleTracks -> {
                remoteSubtitleTracks.asMutable().update { action.value }
            }
            is SourceAction.SetAvailableAudio -> {
                // Merges per period in the same way as the video qualities, replacing the whole
                // track-to-qualities map for that one period.
                availableAudio.asMutable().update { it + (action.periodId to action.value) }
            }
            is SourceAction.SetRemoteAudioTracks -> {
                remoteAudioTracks.asMutable().update { action.value }
            }
            is SourceAction.SetPreferredAudioQuality -> {
                preferredAudioQuality.asMutable().update { action.value }
            }
            is SourceAction.SetPreferredAudioTrack -> {
                preferredAudioTrack.asMutable().update { action.value }
            }
            is SourceAction.SetSelectedAudio -> {
                // Without a quality the period's selection is stored as null
                selectedAudio.asMutable().update {
                    // Quality null with track t stores null for the period, while quality q stores
                    // AudioSelection(t, q, isQualityAutoSelected).
                    it + (action.periodId to action.quality?.let {
                        AudioSelection(action.track, it, action.isQualityAutoSelected)
                    })
                }
            }
            is SourceAction.AudioQualityChanged -> {
                // The quality that reached playback for the period; it counts as auto-selected when
                // it differs from the preferred quality. Without a track the period maps to null.
                selectedAudio.asMutable().update {
                    // A null track stores null for the period and wipes out any selection that
                    // SetSelectedAudio wrote earlier.
                    it + (action.periodId to action.track?.let {
                        AudioSelection(it, action.quality, action.qualityChanged)
                    })
                }
            }
            is SourceAction.SetRemoteSelectedAudioTrack -> {
                remoteSelectedAudioTrack.asMutable().update { action.value }
            }
            is SourceAction.SetSelectedSubtitleTrack -> {
                selectedSubtitleTrack.asMutable().update { action.value }
            }
            is SourceAction.SetRemoteSelectedSubtitleTrack -> {
                remoteSelectedSubtitleTrack.asMutable().update { action.value }
            }
            is SourceAction.PeriodTransitionEvent -> {
                // Only moves the active period key; entries for earlier periods stay in every
                // period-keyed map.
                activePeriodId.asMutable().update { action.value }
            }
            is SourceAction.SetVideoDownloadQuality -> {
                videoDownloadQuality.asMutable().update { action.value }
            }
            is SourceAction.SetAudioDownloadQuality -> {
                audioDownloadQuality.asMutable().update { action.value }
            }
            is SourceAction.SetVideoBufferRanges -> {
                // The whole range is replaced rather than merged with the previous one, and the
                // same holds for the audio range below.
                bufferedVideoRange.asMutable().update { action.value }
            }
            is SourceAction.SetAudioBufferRanges -> {
                bufferedAudioRange.asMutable().update { action.value }
            }
            is SourceAction.SetSelectedVideoQuality -> {
                selectedVideoQuality.asMutable().update { action.value }
            }
            is SourceAction.UpdateLiveOffsetAction -> {
                // A null value clears the stored live-edge offset.
                liveEdgeOffsetToRealTime.asMutable().update { action.value }
            }
        }
    }
}
