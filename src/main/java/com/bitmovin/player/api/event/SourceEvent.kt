package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.data.PeriodData
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source

/**
 * Events a source emits; the active source's events reach the player's listeners too.
 */
sealed class SourceEvent : Event() {
    /** The source failed; [data] carries what caused it (for instance the HTTP exception). */
    data class Error(
        override val code: SourceErrorCode,
        override val message: String,
        override val data: Any? = null,
    ) : SourceEvent(), ErrorEvent

    /** Something went wrong that does not stop the source. */
    data class Warning(val code: SourceWarningCode, val message: String) : SourceEvent()

    /**
     * A download of [downloadType] from [url] finished with [httpStatus] after [downloadTime] seconds
     * and [size] bytes; [lastRedirectLocation] is the URL it was redirected to, null when none.
     */
    data class DownloadFinished(
        val downloadType: HttpRequestType,
        val url: String,
        val lastRedirectLocation: String?,
        val downloadTime: Double,
        val httpStatus: Int,
        val size: Long,
        val isFromCache: Boolean,
    ) : SourceEvent()

    /** Information worth logging. */
    data class Info(val message: String) : SourceEvent()

    /** Loading of [source] started. */
    data class Load(val source: Source) : SourceEvent()

    /** [source] is loaded. */
    data class Loaded(val source: Source) : SourceEvent()

    /** The source was unloaded. */
    class Unloaded : SourceEvent()

    /** The duration changed from [from] to [to] seconds. */
    data class DurationChanged(val from: Double, val to: Double) : SourceEvent()

    /** A subtitle track became available. */
    data class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /** A subtitle track is no longer available. */
    data class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /** The selected subtitle track changed from [oldSubtitleTrack] to [newSubtitleTrack]. */
    data class SubtitleTrackChanged(
        val oldSubtitleTrack: SubtitleTrack?,
        val newSubtitleTrack: SubtitleTrack?,
    ) : SourceEvent()

    /** The played video quality changed. */
    data class VideoQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) :
        SourceEvent()

    /** The played audio quality changed. */
    data class AudioQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) :
        SourceEvent()

    /** Timed [metadata] of the given [type] ("ID3", "EMSG", "SCTE", ...) was parsed from the stream. */
    data class MetadataParsed(val metadata: Metadata, val type: String) : SourceEvent()

    /** The playing period changed from [from] (null for the first period seen) to [to]. */
    data class PeriodChanged(val from: PeriodData?, val to: PeriodData) : SourceEvent()

    /** The audio quality being downloaded changed; null while none is known. */
    data class AudioDownloadQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) :
        SourceEvent()

    /** The video quality being downloaded changed; null while none is known. */
    data class VideoDownloadQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) :
        SourceEvent()

    /** A subtitle track was added. */
    data class SubtitleAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /** A subtitle track was removed. */
    data class SubtitleRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()

    /** The selected subtitle changed from [oldSubtitleTrack] to [newSubtitleTrack]. */
    data class SubtitleChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) :
        SourceEvent()

    /** An audio track was added. */
    data class AudioAdded(val audioTrack: AudioTrack) : SourceEvent()

    /** An audio track was removed. */
    data class AudioRemoved(val audioTrack: AudioTrack) : SourceEvent()

    /** The selected audio changed from [oldAudioTrack] to [newAudioTrack]. */
    data class AudioChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()

    /** An audio track became available. */
    data class AudioTrackAdded(val audioTrack: AudioTrack) : SourceEvent()

    /** An audio track is no longer available. */
    data class AudioTrackRemoved(val audioTrack: AudioTrack) : SourceEvent()

    /** The selected audio track changed from [oldAudioTrack] to [newAudioTrack]. */
    data class AudioTrackChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()

    /** A video quality became available. */
    data class VideoQualityAdded(val videoQuality: VideoQuality) : SourceEvent()

    /** A video quality is no longer available. */
    data class VideoQualityRemoved(val videoQuality: VideoQuality) : SourceEvent()
}
