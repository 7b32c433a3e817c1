/*
 * Declares the player interface the rest of the code uses instead of a media3 player directly. It
 * offers read-only state (formats, tracks, timeline, positions, buffer and live-offset values) and
 * commands to load media sources, prepare, seek, stop and release. Video output goes to either a
 * Surface or a SurfaceHolder. Each listener or callback kind has a matching add and remove method,
 * so whatever registers a listener is expected to remove it.
 */
package com.bitmovin.player.core.factory.cache

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder

import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

import com.bitmovin.player.core.metadata.MetadataListener

internal interface ExoPlayerWrapper {
    /**
     * Looper of the playback thread, for code that must post work to that thread.
     */
    val playbackLooper: Looper
    /**
     * Null when no video format is selected; audioFormat and currentTracks are nullable in the
     * same way.
     */
    val videoFormat: Format?
    val audioFormat: Format?
    val currentTracks: Tracks?
    val currentTimeline: Timeline

    val isCurrentMediaItemLive: Boolean
    val currentLiveOffset: Long
    val playbackState: Int
    val currentPosition: Long
    val contentPosition: Long
    val duration: Long
    val bufferedPosition: Long
    val rendererCount: Int
    val currentWindowIndex: Int
    val playbackParameters: PlaybackParameters
    val rendererCapabilities: Array<RendererCapabilities>

    /**
     * Writable, so callers both read and toggle whether playback proceeds once ready.
     */
    var playWhenReady: Boolean

    val totalBufferedDuration: Long

    /**
     * The index is expected within 0 until rendererCount, matching rendererCapabilities.
     */
    fun getRendererType(index: Int): Int

    /** The media3 Player's playback suppression reason. */
    fun suppressionReason(): Int

    fun setSeekParameters(seekParameters: SeekParameters?)

    fun setPlaybackParameters(playbackParameters: PlaybackParameters)

    /**
     * Distinct from setTargetLiveOffset below: this one takes offsetMs, while that one is
     * documented in microseconds.
     */
    fun setLiveTargetOffset(offsetMs: Long)

    /** Sets the target live offset in microseconds; C.TIME_UNSET clears it. */
    fun setTargetLiveOffset(offsetUs: Long)

    /** The current time shift from the live edge in microseconds, or C.TIME_UNSET. */
    val timeShiftOffset: Long

    /** The end of the live window in microseconds, or C.TIME_UNSET. */
    val liveWindowEnd: Long

    fun setVolume(volume: Float)

    fun addAnalyticsListener(analyticsListener: AnalyticsListener)

    fun removeAnalyticsListener(analyticsListener: AnalyticsListener)

    fun addListener(eventListener: Player.Listener)

    fun removeListener(eventListener: Player.Listener)

    fun addMetadataDecodedCallback(onMetadataDecodedCallback: MetadataListener)

    fun removeMetadataDecodedCallback(onMetadataDecodedCallback: MetadataListener)

    fun addRenderFrameCallback(onRenderFrameBlock: () -> Unit)

    fun removeRenderFrameCallback(onRenderFrameBlock: () -> Unit)

    fun prepare()

    fun stop()

    fun seekTo(position: Long)

    /**
     * Addresses a window in the playlist, unlike the single-argument seekTo.
     */
    fun seekTo(windowIndex: Int, position: Long)

    fun setVideoSurface(surface: Surface?)

    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?)

    /**
     * Replaces the whole media-source list; the flag is passed through to control whether sources
     * are prepared only when needed.
     */
    fun setMediaSources(mediaSourceList: List<MediaSource>, useLazyPreparation: Boolean)

    fun addMediaSource(index: Int, mediaSource: MediaSource)

    fun removeMediaSource(index: Int)

    /**
     * After release the wrapper should not be used again.
     */
    fun release()

    fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener?)
}
