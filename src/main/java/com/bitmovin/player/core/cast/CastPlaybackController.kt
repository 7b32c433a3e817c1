/*
 * Runs playback control for a cast session. Commands go either to the Cast framework's remote
 * media client, on the main thread, or through the cast messaging service, and state reports from
 * the receiver are turned into store actions and player events. The init block registers three
 * listeners: cast started, receiver player state, and cast device availability. dispose removes
 * them. While the store reports Finished, seek and seekToPlaybackSource reload the whole playlist
 * through the source loader instead of seeking, and unload always reloads it. Playback speed is
 * cached locally and reset to 1 on construction, on cast start and on dispose.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.warnIncorrectApiUsage
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.isPlayingState
import com.bitmovin.player.core.chromecast.CastMessagingService
import com.bitmovin.player.core.chromecast.CastSourceLoader
import com.bitmovin.player.core.remote.currentSession
import com.bitmovin.player.core.sourcestate.MainContentController
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.injection.secondsToMillis
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import javax.inject.Inject

internal class CastPlaybackController @Inject constructor(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
    private val remoteSourceLoader: CastSourceLoader,
    private val castContext: CastContext,
    private val castMessagingService: CastMessagingService,
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
) : PlaybackService {

    /**
     * Cached speed returned by the playbackSpeed getter and passed to every playlist reload; it is
     * never read back from the receiver.
     */
    private var currentPlaybackSpeed: Float = 1f
    /**
     * Last state reported by the receiver, default-constructed until the first PlayerState
     * message; each message replaces it and is compared against it to detect transitions.
     */
    private var playerState = PlayerState()
    private val castStateListener = object : CastStateListener {
        // Starts at NO_DEVICES_AVAILABLE, so the first reported state other than that one emits
        // CastAvailable.
        private var lastState = CastState.NO_DEVICES_AVAILABLE

        override fun onCastStateChanged(newState: Int) {
            // Repeated callbacks with an unchanged state are ignored, so no event is emitted twice
            // for one state.
            if (newState == lastState) {
                return
            }

            // Emit whenever the state changes from or to NO_DEVICES_AVAILABLE
            if (lastState == CastState.NO_DEVICES_AVAILABLE) {
                eventEmitter.emit(PlayerEvent.CastAvailable())
            } else if (newState == CastState.NO_DEVICES_AVAILABLE) {
                eventEmitter.emit(PlayerEvent.CastAvailable())
            }

            // Moves between two states that are both not NO_DEVICES_AVAILABLE emit nothing but
            // still update lastState.
            lastState = newState
        }
    }

    /**
     * Speed starts at 1, and the three listeners registered here stay active until dispose.
     */
    init {
        resetPlaybackSpeed()
        eventEmitter.on(PlayerEvent.CastStarted::class, ::handleCastStarted)
        castMessagingService.listenKClass(PrivateCastEvent.PlayerState::class, ::handlePlayerState)
        castContext.addCastStateListener(castStateListener)
    }

    override val isLive: Boolean
        get() = playerState.isLive

    override val playbackStateCode: Int
        get() = playerState.droppedFrames

    override fun setSeekMode(seekMode: SeekMode) {
        /* NOOP */
    }

    override fun seek(time: Double) {
        // Absolute seeks are dropped for live content, while timeShift is forwarded in every case.
        if (isLive) {
            return
        }

        if (playbackState == PlaybackState.Finished) {
            // Playback has finished, so the sources are loaded again starting at the last source
            val sources = sourceProvider.getSources()
            // Autoplay is off, so the reloaded playlist waits at the requested time; e.g.
            // seek(30.0) on a finished three-source playlist reloads at index 2, time 30.0.
            loadSources(
                sourceLoader = remoteSourceLoader,
                sources = sources,
                targetSourceIndex = sources.lastIndex,
                autoplay = false,
                targetTime = time,
            )
            MainContentController.resetPlaybackState(store)
            return
        }

        // Remote client calls are posted to the main thread; seekRemote returns without effect
        // when there is no session or client.
        ThreadingUtil.runOnMainThread(mainHandler) {
            seekRemote(time)
        }
    }

    /**
     * emitEvent is ignored here and in seekAbsolute; the offset goes straight to the messaging
     * service.
     */
    override fun seekOffset(offset: Double, emitEvent: Boolean) {
        timeShift(offset)
    }

    override fun seekAbsolute(time: Double, emitEvent: Boolean) {
        seek(time)
    }

    override fun timeShift(offset: Double) {
        castMessagingService.timeShift(offset)
    }

    override fun seekToPlaybackSource(to: InternalSource, time: Double) {
        if (playbackState == PlaybackState.Finished) {
            val sources = sourceProvider.getSources()
            // Matches by identity (===), so only the exact instance held by the provider is found,
            // not an equal copy.
            val sourceIndex = sources.indexOfFirst { it === to }
            if (sourceIndex == -1) {
                // An unknown source only produces a usage warning; playback and the store are left
                // untouched.
                eventEmitter.warnIncorrectApiUsage(
                    "cannot see to non existing source",
                )
                return
            }

            loadSources(
                sourceLoader = remoteSourceLoader,
                sources = sources,
                targetSourceIndex = sourceIndex,
                autoplay = false,
                targetTime = time,
            )
            MainContentController.resetPlaybackState(store)
            return
        }

        // Outside the Finished state, the target source and time go through the messaging service
        // rather than the remote media client.
        castMessagingService.seekTo(to, time)
    }

    override var playbackSpeed: Float
        get() = currentPlaybackSpeed
        set(value) {
            // Zero and negative speeds are ignored, leaving both the cached and the remote speed
            // unchanged.
            if (value <= 0) {
                return
            }

            currentPlaybackSpeed = value
            castMessagingService.setPlaybackSpeed(value)
        }

    override fun play() {
        ThreadingUtil.runOnMainThread(mainHandler) {
            playRemote()
        }
    }

    override fun pause() {
        ThreadingUtil.runOnMainThread(mainHandler) {
            pauseRemote()
        }
    }

    override fun unload() {
        val sources = sourceProvider.getSources()
        // Replay mode picks where playback restarts: FirstSource gives 0 and LastSource gives
        // lastIndex, e.g. 2 for three sources or -1 for an empty list.
        val targetIndex = when (configService.playlistOptions.replayMode) {
            ReplayMode.FirstSource -> 0
            ReplayMode.LastSource -> sources.lastIndex
        }
        // Unlike the seek reloads, this one autoplays from time 0.
        loadSources(
            sourceLoader = remoteSourceLoader,
            sources = sources,
            targetSourceIndex = targetIndex,
            autoplay = true,
            targetTime = 0.0,
        )
    }

    override fun dispose() {
        eventEmitter.off(::handleCastStarted)
        castContext.removeCastStateListener(castStateListener)
        castMessagingService.removeListener(::handlePlayerState)
        resetPlaybackSpeed()
    }

    /**
     * Read from the store's state flow at each access, not from the receiver's last PlayerState.
     */
    private val playbackState: PlaybackState
        get() = store.playbackState.stateFlow.value

    private fun handleCastStarted(event: PlayerEvent.CastStarted) {
        resetPlaybackSpeed()
    }

    private fun handlePlayerState(event: PrivateCastEvent.PlayerState) {
        // Captured before any dispatch below, so it reflects the store as it was before this
        // message.
        val wasPlaying = playbackState.isPlayingState
        val prevPlayerState = this.playerState
        this.playerState = event.playerState

        // Only transitions count: a flag acts when it is true now and was false in the previous
        // report. Ended wins over playing, and playing wins over paused.
        if (playerState.hasEnded && !prevPlayerState.hasEnded) {
            store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Finished))
        } else if (playerState.isPlaying && !prevPlayerState.isPlaying) {
            // Play and then Playing are dispatched in that order, with the Play event between them
            // only if the store was not already in a playing state.
            store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Play))
            if (!wasPlaying) {
                eventEmitter.emit(PlayerEvent.Play(time = event.playerState.currentTime))
            }
            store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Playing))
        } else if (playerState.isPaused && !prevPlayerState.isPaused) {
            store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackState.Paused))
            // Paused and CastPaused events fire only if the store was playing, so a pause reported
            // while not playing updates the state silently.
            if (wasPlaying) {
                eventEmitter.emit(PlayerEvent.Paused(time = event.playerState.currentTime))
                eventEmitter.emit(PlayerEvent.CastPaused())
            }
        }
    }

    private fun seekRemote(position: Double) {
        val remoteMediaClient = castContext.currentSession?.remoteMediaClient ?: return
        // Negative positions are clamped to 0 before conversion, so a seek never targets a
        // position below the start.
        val seekOptions = MediaSeekOptions.Builder()
            .setPosition(position.coerceAtLeast(0.0).secondsToMillis())
            .build()

        remoteMediaClient.seek(seekOptions)
    }

    private fun playRemote() {
        val remoteMediaClient = castContext.currentSession?.remoteMediaClient ?: return
        // Play and pause are sent only when the client is not already in that state, so repeated
        // calls cause no extra commands.
        if (!remoteMediaClient.isPlaying) {
            remoteMediaClient.play()
        }
    }

    private fun pauseRemote() {
        val remoteMediaClient = castContext.currentSession?.remoteMediaClient ?: return
        if (!remoteMediaClient.isPaused) {
            remoteMediaClient.pause()
        }
    }

    private fun loadSources(
        sourceLoader: CastSourceLoader,
        sources: List<InternalSource>,
        targetSourceIndex: Int,
        autoplay: Boolean,
        targetTime: Double,
    ) {
        val config = PlaylistConfig(sources = sources)
        // Passes the cached playbackSpeed so a reload keeps the current speed; the final argument
        // is always true from this class.
        sourceLoader.loadPlaylist(config, playbackSpeed, autoplay, targetSourceIndex, targetTime, true)
    }

    private fun resetPlaybackSpeed() {
        currentPlaybackSpeed = 1f
    }
}
