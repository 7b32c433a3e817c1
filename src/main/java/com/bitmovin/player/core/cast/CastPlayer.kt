/*
 * Presents a cast session as a player backend. Seek, time shift and speed are delegated to the
 * playback service, while normal play and pause go through MainContentController with the store
 * and event emitter. Most getters read the store's playback state or the injected time, quality
 * and latency services, and a few return fixed values while casting. Ad scheduling, ad skipping
 * and bitrate limits only emit unsupported-feature warnings. disposeAll disposes the messaging,
 * source, mapping, conversion, observer, playback, time and quality collaborators in one fixed
 * sequence.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.audio.AudioQualityListener
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.warnFeatureUnsupported
import com.bitmovin.player.core.latency.PlaybackTimeProvider
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.isPlayingState
import com.bitmovin.player.core.player.PlayerBackend
import com.bitmovin.player.core.quality.VideoQualityService
import com.bitmovin.player.core.chromecast.CafStateConverter
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.core.chromecast.CastPlayerStateSync
import com.bitmovin.player.core.chromecast.CastSourceController
import com.bitmovin.player.core.chromecast.CastSourcesMapper
import com.bitmovin.player.core.remote.RemoteTrackChangeObserver
import com.bitmovin.player.core.remote.currentSession
import com.bitmovin.player.core.sourcestate.MainContentController
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.google.android.gms.cast.framework.CastContext
import javax.inject.Inject

/**
 * Controls playback while connected to a cast-compatible device.
 */

internal class CastPlayer @Inject constructor(
    private val store: PlayerStore2,
    private val castContext: CastContext,
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
    private val timeService: TimeService,
    private val playbackTimeProvider: PlaybackTimeProvider,
    private val playbackService: PlaybackService,
    private val videoQualityService: VideoQualityService,
    private val audioQualityService: AudioQualityListener,
    private val remoteTrackChangeObserver: RemoteTrackChangeObserver,
    private val remoteDurationObserver: CastPlayerStateSync,
    private val lowLatencyApi: LowLatencyApi,
    private val vrApi: VrApi,
    private val castSourcesManager: CastSourceController,
    private val castSourcesMapper: CastSourcesMapper,
    private val cafStateConverter: CafStateConverter,
) : PlayerBackend {

    /**
     * Derived from the store's state through isPlayingState, not from the remote media client.
     */
    override val isPlaying: Boolean
        get() = playbackState.isPlayingState

    private var adActive: Boolean = false

    fun setPlaybackSpeed(value: Float) {
        // Writes through to the playback service; the playbackSpeed getter below reads it back
        // from there.
        playbackService.playbackSpeed = value
    }
    fun getVrApi(): VrApi = vrApi
    override fun pause() = MainContentController.pause(store, eventEmitter, true)
    override fun skipAd() = eventEmitter.warnFeatureUnsupported(
        "Skipping an ad is not supported while connected to a cast-compatible device.",
    )

    override fun play() {
        // After playback has finished, play restarts the playlist through unload instead of
        // resuming the ended session.
        if (playbackState == PlaybackState.Finished) {
            playbackService.unload()
        } else {
            MainContentController.play(store, eventEmitter)
        }
    }
    fun setMaxVideoBitrate(bitrate: Int) {
        eventEmitter.warnFeatureUnsupported(
            "Limiting the maximum selectable video bitrate is not supported while connected to a " +
                "cast-compatible device.",
        )
    }

    override fun scheduleAd(adItem: AdItem) {
        eventEmitter.warnFeatureUnsupported(
            "Scheduling an ad is not supported while connected to a cast-compatible device.",
        )
    }

    fun stop() {
        // With no active session or remote client, stop does nothing.
        val remoteMediaClient = castContext.currentSession?.remoteMediaClient ?: return
        remoteMediaClient.stop()
    }

    override fun timeShift(offset: Double) = playbackService.timeShift(offset)

    override fun seek(time: Double) {
        playbackService.seek(time)
    }

    override val lowLatency: LowLatencyApi
        get() = lowLatencyApi

    /**
     * Position comes from the store, not from polling the remote client.
     */
    override val currentTime: Double
        get() = store.playbackState.position.value

    /**
     * Frame rate is not reported while casting, so this is always 0.
     */
    override val currentVideoFrameRate
        get() = 0f

    override val droppedVideoFrames: Int
        get() = playbackService.playbackStateCode

    override val isAd: Boolean
        get() = adActive

    /**
     * Live status comes from the playback service, which reads it from the receiver's reported
     * state.
     */
    override val isLive: Boolean
        get() = playbackService.isLive

    /**
     * Paused and stalled are exact comparisons against the store state, unlike isPlaying, which
     * uses isPlayingState.
     */
    override val isPaused: Boolean
        get() = playbackState == PlaybackState.Paused

    override val isStalled: Boolean
        get() = playbackState == PlaybackState.Stalled

    override val maxTimeShift: Double
        get() = timeService.maxTimeShift

    override val playbackAudioData: AudioQuality
        get() = audioQualityService.playbackAudioData

    override val playbackSpeed: Float
        get() = playbackService.playbackSpeed

    override val playbackTimeOffsetToAbsoluteTime: Double
        get() = playbackTimeProvider.offsetToAbsoluteTime()

    override val playbackTimeOffsetToRelativeTime: Double
        get() = playbackTimeProvider.offsetToRelativeTime()

    override val playbackVideoData: VideoQuality
        get() = videoQualityService.playbackVideoData

    /**
     * Always null while casting.
     */
    override val timeOffset: Double?
        get() = null

    override val timeShift: Double
        get() = timeService.timeShift

    /**
     * Each call goes to a separate collaborator, and the playback service is disposed after the
     * messaging, source and observer services.
     */
    fun disposeAll() {
        castMessagingService.dispose()
        castSourcesManager.dispose()
        castSourcesMapper.destroy()
        cafStateConverter.dispose()
        remoteTrackChangeObserver.dispose()
        playbackService.dispose()
        playbackTimeProvider.dispose()
        timeService.dispose()
        videoQualityService.dispose()
        audioQualityService.dispose()
        remoteDurationObserver.dispose()
    }

    /**
     * Read fresh from the store's state flow on every access, so the getters reflect the latest
     * dispatched state.
     */
    private val playbackState: PlaybackState
        get() = store.playbackState.stateFlow.value
}
