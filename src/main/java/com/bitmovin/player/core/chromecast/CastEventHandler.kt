/*
 * Hands playback between the local player and a cast receiver by reacting to cast lifecycle
 * events. While a device is awaited, it records whether local playback ran and then pauses it. On
 * session start it loads every source on the receiver. On stopping it resumes local playback if
 * needed and moves the local position to the receiver's position. The two flags are the only state
 * kept between events.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.cast.CastPlayer
import com.bitmovin.player.core.cast.LocalPlayer
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PrivateCastEmitter
import com.bitmovin.player.core.playback.isPlaybackActive
import com.bitmovin.player.core.playlist.DownloadApi
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.event.PrivateCastEvent
import javax.inject.Inject

internal class CastEventHandler @Inject constructor(
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceProvider,
    private val playlist: DownloadApi,
    private val localPlaybackService: PlaybackService,
    private val localPlayer: LocalPlayer,
    private val remoteSourceLoader: CastSourceLoader,
    private val remotePlayer: CastPlayer,
    private val castEventEmitter: PrivateCastEmitter,
) {
    /**
     * Written only while waiting for a device and read at cast start as the receiver's autoplay
     * flag; it is never reset here.
     */
    private var wasPlayingBeforeCast = false
    /**
     * Once any Playing event arrives this stays true, so every later cast start uses the local
     * time instead of the configured start offset.
     */
    private var hasPlayed = false

    init {
        eventEmitter.on(PlayerEvent.Playing::class, ::handlePlaying)

        eventEmitter.on(PlayerEvent.CastStarted::class, ::handleCastStarted)

        eventEmitter.on(PlayerEvent.CastWaitingForDevice::class, ::handleCastWaitingForDevice)

        castEventEmitter.listenKClass(
            PrivateCastEvent.CastStopping::class,
            ::handleCastStopping,
        )
    }

    fun removeListeners() {
        eventEmitter.off(::handlePlaying)
        eventEmitter.off(::handleCastStarted)
        eventEmitter.off(::handleCastWaitingForDevice)
        castEventEmitter.removeListener(::handleCastStopping)
    }

    private fun handleCastStopping(event: PrivateCastEvent.CastStopping) {
        val playbackState = store.playbackState.stateFlow.value
        val loadingState = store.findState(SourceStateStore::class, store.playbackState.activeSourceId.value)
            ?.loadingState?.value
        // With no active source the loading state is null, which passes this check; a source still
        // loading blocks the local resume.
        if (playbackState.isPlaybackActive && loadingState != LoadingState.Loading) {
            localPlaybackService.play()
        }
        // The local position then follows the receiver, by time shift for live and by current time
        // otherwise; only with an active source does the seek go through the playlist.
        val currentRemoteSource = sourceProvider.getActiveSourceOrNull()
        if (currentRemoteSource == null) {
            if (remotePlayer.isLive) {
                localPlayer.timeShift(remotePlayer.timeShift)
            } else {
                localPlayer.seek(remotePlayer.currentTime)
            }
        } else if (remotePlayer.isLive) {
            localPlayer.timeShift(remotePlayer.timeShift)
        } else {
            playlist.seek(
                currentRemoteSource,
                remotePlayer.currentTime,
            )
        }
    }

    private fun handleCastStarted(event: PlayerEvent.CastStarted) {
        val currentRemoteSource = sourceProvider.getActiveSourceOrNull()
        val playlistConfig = PlaylistConfig(sourceProvider.getSources())
        val playbackSpeed = localPlayer.playbackSpeed
        val playBeforeCast = wasPlayingBeforeCast
        // Example: after local playback reached 42.0 s the receiver starts at 42.0; before any
        // playback it gets the source's start offset, or null without source or options.
        val offset: Double? = if (hasPlayed) {
            localPlayer.currentTime
        } else {
            currentRemoteSource?.config?.options?.let { it.startOffsetOf() }
        }
        remoteSourceLoader.loadPlaylist(
            playlistConfig = playlistConfig,
            autoplay = playBeforeCast,
            startOffset = offset,
            playbackSpeed = playbackSpeed,
        )
    }

    private fun handleCastWaitingForDevice(event: PlayerEvent.CastWaitingForDevice) {
        // Must come before pause, or isPlaying would read false and casting would never autoplay.
        wasPlayingBeforeCast = localPlayer.isPlaying
        localPlaybackService.pause()
    }

    private fun handlePlaying(event: PlayerEvent.Playing) {
        hasPlayed = true
    }
}
