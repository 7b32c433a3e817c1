/*
 * Lists the changes dispatched to one source's state, each tagged with the id of its source.
 * Actions carrying a CombinedPeriodId set values kept per period, which ActionDispatcher later
 * reads for the active period. The other actions set one value for the whole source. Remote
 * variants hold what a cast receiver reports, kept apart from the local ones.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.buffer.BufferRange
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.mediasource.PeriodKey

/**
 * Actions on the state of the source [sourceId] ([SourceStateStore]).
 */
internal abstract class SourceAction(val sourceId: String) : Action4() {
    class SetLoadingState(sourceId: String, val value: LoadingState) : SourceAction(sourceId)
    class WindowInfoAction(sourceId: String, val value: WindowInformation?) : SourceAction(sourceId)
    class PlaybackProgressAction(sourceId: String, val value: Double?) : SourceAction(sourceId)
    /**
     * Qualities, manifest subtitle tracks, available audio and the selected audio are stored per
     * period, so the values of several periods are kept side by side.
     */
    class SetAvailableVideoQualities(sourceId: String, val periodId: CombinedPeriodId, val value: List<VideoQuality>) :
        SourceAction(sourceId)
    class SetSideLoadedSubtitleTracks(sourceId: String, val value: List<SubtitleTrack>) : SourceAction(sourceId)
    class SetManifestSubtitleTracks(sourceId: String, val periodId: CombinedPeriodId, val value: List<SubtitleTrack>) :
        SourceAction(sourceId)
    /**
     * Denylisted tracks are left out of the result of ActionDispatcher.getSubtitleTracks,
     * whichever list they come from.
     */
    class AddDenylistedSubtitleTrack(sourceId: String, val value: SubtitleTrack) : SourceAction(sourceId)
    class SetRemoteSubtitleTracks(sourceId: String, val value: List<SubtitleTrack>) : SourceAction(sourceId)
    /**
     * Available audio maps each track to its qualities. ActionDispatcher lists the map's keys as
     * the tracks and the entry of the selected track as its qualities.
     */
    class SetAvailableAudio(
        sourceId: String,
        val periodId: CombinedPeriodId,
        val value: Map<AudioTrack, List<AudioQuality>>,
    ) : SourceAction(sourceId)
    class SetRemoteAudioTracks(sourceId: String, val value: List<AudioTrack>) : SourceAction(sourceId)
    class SetPreferredAudioQuality(sourceId: String, val value: AudioQuality) : SourceAction(sourceId)
    class SetPreferredAudioTrack(sourceId: String, val value: AudioTrack?) : SourceAction(sourceId)
    /**
     * The quality may be null, and isQualityAutoSelected records whether the quality was picked
     * automatically.
     */
    class SetSelectedAudio(
        sourceId: String,
        val periodId: CombinedPeriodId,
        val track: AudioTrack,
        val quality: AudioQuality?,
        val isQualityAutoSelected: Boolean,
    ) : SourceAction(sourceId)
    /**
     * Unlike SetSelectedAudio, both track and quality are nullable here, and qualityChanged is
     * passed along as given.
     */
    class AudioQualityChanged(
        sourceId: String,
        val periodId: CombinedPeriodId,
        val track: AudioTrack?,
        val quality: AudioQuality?,
        val qualityChanged: Boolean,
    ) : SourceAction(sourceId)
    class SetRemoteSelectedAudioTrack(sourceId: String, val value: AudioTrack?) : SourceAction(sourceId)
    class SetSelectedSubtitleTrack(sourceId: String, val value: SubtitleTrack?) : SourceAction(sourceId)
    class SetRemoteSelectedSubtitleTrack(sourceId: String, val value: SubtitleTrack?) : SourceAction(sourceId)
    class PeriodTransitionEvent(sourceId: String, val value: PeriodKey?) : SourceAction(sourceId)
    class SetVideoDownloadQuality(sourceId: String, val value: VideoQuality?) : SourceAction(sourceId)
    class SetAudioDownloadQuality(sourceId: String, val value: AudioQuality?) : SourceAction(sourceId)
    class SetVideoBufferRanges(sourceId: String, val value: BufferRange) : SourceAction(sourceId)
    class SetAudioBufferRanges(sourceId: String, val value: BufferRange) : SourceAction(sourceId)
    class SetSelectedVideoQuality(sourceId: String, val value: VideoQuality) : SourceAction(sourceId)
    class UpdateLiveOffsetAction(sourceId: String, val value: Double?) : SourceAction(sourceId)
    class RemoveSubtitleTrack(sourceId: String, val value: SubtitleTrack) : SourceAction(sourceId)
}
