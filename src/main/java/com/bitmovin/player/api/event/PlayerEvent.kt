package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdQuartile as AdQuartileType
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata as TimedMetadata
import com.bitmovin.player.api.source.Source

/**
 * Events a player emits.
 */
sealed class PlayerEvent : Event() {
    /** The player failed; [data] carries what caused it. */
    data class Error(
        override val code: PlayerErrorCode,
        override val message: String,
        override val data: Any? = null,
    ) : PlayerEvent(), ErrorEvent

    /** Something went wrong that does not stop the player. */
    data class Warning(val code: PlayerWarningCode, val message: String) : PlayerEvent()

    /** Information worth logging. */
    data class Info(val message: String) : PlayerEvent()

    /** The licence was validated. */
    data class LicenseValidated(val data: LicenseData) : PlayerEvent()

    /** Enough of the active source is loaded to start playback. */
    class Ready : PlayerEvent()

    /** Playback was asked to start, at [time] seconds. */
    data class Play(val time: Double) : PlayerEvent()

    /** Playback is running, from [time] seconds. */
    data class Playing(val time: Double) : PlayerEvent()

    /** Playback was paused at [time] seconds. */
    data class Paused(val time: Double) : PlayerEvent()

    /** The playback position moved to [time] seconds. */
    data class TimeChanged(val time: Double) : PlayerEvent()

    /** Playback reached the end of the active source. */
    class PlaybackFinished : PlayerEvent()

    /** Playback stopped to fill the buffer. */
    class StallStarted : PlayerEvent()

    /** Playback continues after a stall. */
    class StallEnded : PlayerEvent()

    /** A seek from [from] to [to] started. */
    data class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()

    /** The last seek completed. */
    class Seeked : PlayerEvent()

    /** A time shift on a live stream from [position] to [target] started. */
    data class TimeShift(val position: Double, val target: Double) : PlayerEvent()

    /** The last time shift completed. */
    class TimeShifted : PlayerEvent()

    /** The first video frame was rendered. */
    class RenderFirstFrame : PlayerEvent()

    /** The player was muted. */
    class Muted : PlayerEvent()

    /** The player was unmuted. */
    class Unmuted : PlayerEvent()

    /** The live position fell out of the DVR window. */
    class DvrWindowExceeded : PlayerEvent()

    /** The player view entered full screen. */
    class FullscreenEnter : PlayerEvent()

    /** The player view left full screen. */
    class FullscreenExit : PlayerEvent()

    /** Full screen became available. */
    class FullscreenEnabled : PlayerEvent()

    /** Full screen became unavailable. */
    class FullscreenDisabled : PlayerEvent()

    /** The player became active after it was created or destroyed. */
    class Active : PlayerEvent()

    /** The player was destroyed. */
    class Destroy : PlayerEvent()

    /** A source was added to the playlist at [index]. */
    data class SourceAdded(val source: Source, val index: Int) : PlayerEvent()

    /** A source was removed from the playlist; it was at [index]. */
    data class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()

    /** Playback moved from [from] to [to]. */
    data class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()

    /** The video output size changed. */
    data class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float) : PlayerEvent()

    /** Frames were dropped over [timeSpan] seconds. */
    data class DroppedVideoFrames(val droppedFrames: Int, val timeSpan: Double) : PlayerEvent()

    /** An ad was scheduled; [numberOfAds] ads are scheduled now. */
    data class AdScheduled(val numberOfAds: Int) : PlayerEvent()

    /** Loading the manifest of an ad break started. */
    data class AdManifestLoad(val adBreak: AdBreak?, val adConfig: AdConfig) : PlayerEvent()

    /** The manifest of an ad break was loaded in [downloadTime] milliseconds. */
    data class AdManifestLoaded(val adBreak: AdBreak?, val adConfig: AdConfig, val downloadTime: Long) : PlayerEvent()

    /** An ad break started. */
    data class AdBreakStarted(val adBreak: AdBreak?) : PlayerEvent()

    /** An ad break finished. */
    data class AdBreakFinished(val adBreak: AdBreak?) : PlayerEvent()

    /**
     * An ad started: [indexInQueue] is its index in the break, [timeOffset] the content time it
     * plays at, [skipOffset] the seconds after which it can be skipped.
     */
    data class AdStarted(
        val clientType: AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad?,
    ) : PlayerEvent()

    /** A quartile of the running ad was reached. */
    data class AdQuartile(val quartile: AdQuartileType) : PlayerEvent()

    /** An ad finished. */
    data class AdFinished(val ad: Ad?) : PlayerEvent()

    /** An ad was skipped. */
    data class AdSkipped(val ad: Ad?) : PlayerEvent()

    /** The ad's click-through url was clicked. */
    data class AdClicked(val clickThroughUrl: String?) : PlayerEvent()

    /** An ad failed: [code] is the VAST or player error code. */
    data class AdError(
        val adItem: AdItem?,
        val code: Int,
        val message: String?,
        val adConfig: AdConfig?,
    ) : PlayerEvent()
    /** A subtitle cue became visible. */
    data class CueEnter(val cue: Cue) : PlayerEvent()

    /** A subtitle cue was hidden. */
    data class CueExit(val cue: Cue) : PlayerEvent()

    /** A cast session is being started; the player waits for the device. */
    data class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()

    /** A cast session started on the device named [deviceName]. */
    data class CastStarted(val deviceName: String?) : PlayerEvent()

    /** The cast session ended. */
    class CastStopped : PlayerEvent()

    /** Playback on the cast device started. */
    class CastPlaying : PlayerEvent()

    /** Playback on the cast device reached the end. */
    class CastPlaybackFinished : PlayerEvent()

    /** Playback on the cast device was paused. */
    class CastPaused : PlayerEvent()

    /** The current time or duration reported by the cast device changed. */
    class CastTimeUpdated : PlayerEvent()

    /** Cast devices became available or unavailable. */
    class CastAvailable : PlayerEvent()

    /** Timed [metadata] of the given [type] ("ID3", "EMSG", ...) reached the playhead. */
    data class Metadata(val metadata: TimedMetadata, val type: String) : PlayerEvent()

    /** Casting was asked to start. */
    class CastStart : PlayerEvent()

    /** The played video quality changed. */
    data class VideoPlaybackQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) :
        PlayerEvent()

    /** The played audio quality changed. */
    data class AudioPlaybackQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) :
        PlayerEvent()

    /** VR playback switched between mono and stereo. */
    data class VrStereoChanged(val isStereo: Boolean) : PlayerEvent()

    /** The VR viewing direction is changing. */
    class VrViewingDirectionChange : PlayerEvent()

    /** The VR viewing direction changed. */
    class VrViewingDirectionChanged : PlayerEvent()

    /** Picture-in-picture became available or unavailable. */
    data class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()
}
