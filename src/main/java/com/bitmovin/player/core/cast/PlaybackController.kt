/*
 * Implements playback control on top of the ExoPlayer wrapper: play and pause toggle
 * playWhenReady, and speed and seek mode go to the player's parameters, while absolute and offset
 * seeks are passed to separate seek services. Listeners registered at construction turn
 * first-frame, dropped-frame and video-size callbacks into player events. A DVR-window-exceeded
 * event sets a pending flag, which a time shift to offset 0 resolves, either at once when the
 * state is seekable or on the next play call. dispose cancels the scope and unregisters
 * everything, and DVR events are ignored afterwards.
 */
package com.bitmovin.player.core.cast

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.sourcestate.MainContentController
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.isSeekable
import com.bitmovin.player.core.latency.PlaybackSeeker
import com.bitmovin.player.core.injection.TimeUnits
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class PlaybackController @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
    private val exoPlayer: ExoPlayerWrapper,
    private val sourceProvider: SourceProvider,
    private val timeShiftService: TimeShifter,
    private val seekService: PlaybackSeeker,
) : PlaybackService {

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Running total of dropped frames across callbacks, exposed as playbackStateCode and zeroed by
     * resetState.
     */
    private var droppedFrames = 0
    /**
     * Set last in dispose. onDvrWindowExceeded checks it so that late events do not start a time
     * shift.
     */
    private var disposed = false
    private var ready = false

    /**
     * Set when the DVR window was exceeded; a time shift to the live edge is then still pending.
     */
    private var pendingDvrSeek: Boolean = false

    /**
     * Non-positive values are ignored and the previous speed stays, so setting 0 leaves 1.0 in
     * place. Valid values keep the player's current pitch.
     */
    override var playbackSpeed: Float = 1.0f
        set(value) {
            if (value <= 0) {
                return
            }

            field = value
            exoPlayer.setPlaybackParameters(
                PlaybackParameters(value, exoPlayer.playbackParameters.pitch),
            )
        }

    private val playbackState: PlaybackState
        get() = store.playbackState.stateFlow.value

    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }
    }

    private val analyticsListener = object : AnalyticsListener {
        // Keeps a running total of all dropped frames.
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, dropped: Int, elapsed: Long) {
            // For example, a total of 3 followed by a callback reporting 2 gives 5, while the
            // emitted event carries only the 2 from this callback.
            droppedFrames = playbackStateCode + dropped
            eventEmitter.emit(
                PlayerEvent.DroppedVideoFrames(
                    droppedFrames = dropped,
                    timeSpan = TimeUnits.millisToSeconds(elapsed),
                ),
            )
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            // An unknown size emits nothing, and a zero height gives 1 to avoid dividing by zero.
            // Otherwise the ratio is width times pixel ratio over height, so 1920 by 1080 with a
            // pixel ratio of 1 gives about 1.78.
            val pixelAspectRatio = if (videoSize == VideoSize.UNKNOWN) {
                null
            } else if (videoSize.height == 0) {
                1f
            } else {
                (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height
            }
            pixelAspectRatio?.let {
                eventEmitter.emit(
                    PlayerEvent.VideoSizeChanged(
                        width = videoSize.width,
                        height = videoSize.height,
                        aspectRatio = pixelAspectRatio,
                    ),
                )
            }
        }
    }

    /**
     * Listeners are attached only after the state reset, and dispose removes these same three
     * registrations.
     */
    init {
        eventEmitter.on(
            PlayerEvent.DvrWindowExceeded::class,
            ::onDvrWindowExceeded,
        )

        resetState()

        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    private fun resetState() {
        droppedFrames = 0
        pendingDvrSeek = false
        ready = false
    }

    /**
     * Clears the flag before the time shift, and seekOffset clears it again, so a pending DVR seek
     * runs at most once.
     */
    private fun resetDvrWindow() {
        pendingDvrSeek = false
        timeShift(0.0)
    }

    override val playbackStateCode: Int
        get() = droppedFrames

    override val isLive: Boolean
        get() = exoPlayer.isCurrentMediaItemLive

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    override fun play() {
        exoPlayer.playWhenReady = true
        // Performs a DVR jump that was deferred because the state was not seekable when the window
        // was exceeded.
        if (pendingDvrSeek) {
            resetDvrWindow()
        }
    }

    override fun timeShift(offset: Double) = seekOffset(offset, true)

    override fun seek(time: Double) {
        seekAbsolute(time, true)
    }

    private fun onDvrWindowExceeded(event: PlayerEvent.DvrWindowExceeded) {
        if (!disposed) {
            pendingDvrSeek = true
            // If the state is not seekable now, the flag stays set and play performs the jump
            // later.
            if (playbackState.isSeekable()) {
                resetDvrWindow()
            }
        }
    }

    override fun seekAbsolute(time: Double, emitEvent: Boolean) {
        seekToPlaybackSourceInternal(sourceProvider.getActiveSource(), time, emitEvent)
    }

    override fun seekToPlaybackSource(to: InternalSource, time: Double) = seekToPlaybackSourceInternal(to, time, true)

    private fun seekToPlaybackSourceInternal(to: InternalSource, time: Double, emitEvent: Boolean) {
        // Seeking from the Finished state first resets the main content in the store, then
        // delegates the seek.
        if (playbackState == PlaybackState.Finished) {
            MainContentController.reset(store)
        }
        seekService.seek(to, time, emitEvent)
    }

    override fun seekOffset(offset: Double, emitEvent: Boolean) {
        timeShiftService.seek(offset, emitEvent)
        // Any offset seek counts as resolving a pending DVR jump, so the flag is dropped here.
        pendingDvrSeek = false
    }

    override fun setSeekMode(seekMode: SeekMode) {
        val seekParameters = when (seekMode ?: SeekMode.Exact) {
            SeekMode.Exact -> SeekParameters.EXACT
            SeekMode.NextSync -> SeekParameters.NEXT_SYNC
            SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
            SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
        }

        exoPlayer.setSeekParameters(seekParameters)
    }

    override fun unload() {
        // LastSource picks the last source and every other replay mode picks the first. Both first
        // and last throw on an empty source list.
        val itemToSeekTo = when (configService.playlistOptions.replayMode) {
            ReplayMode.LastSource -> sourceProvider.getSources().last()
            else -> sourceProvider.getSources().first()
        }

        seekService.seek(itemToSeekTo, 0.0, apiTransparentSeek = false)

        MainContentController.unload(store, eventEmitter)
    }

    override fun dispose() {
        scope.cancel()
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)

        disposed = true
    }
}
