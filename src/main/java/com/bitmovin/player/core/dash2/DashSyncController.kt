/*
 * Keeps the active source's AdBreak2 cue dispatcher in step with playback and forwards each
 * dispatched item as a player Metadata event. Player events drive it. Seek and TimeShift disable
 * the dispatcher, and Seeked and TimeShifted re-enable it at the store's current time. TimeChanged
 * advances it on the main scope, and a playlist transition detaches the old source's dispatcher
 * and attaches the new one. The ready flag lets only the first Playing after construction, a
 * transition or a finished playback resume sync. dispose cancels the scope and removes every
 * listener, callback and event handler registered in init.
 */
package com.bitmovin.player.core.dash2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.injection.CueDispatcher
import com.bitmovin.player.core.injection.secondsToMicros
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DashSyncController @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerWrapper,
) : SyncHandler {

    private val playbackListener = PlaybackStateListener(scopeProvider, store, sourceProvider, eventEmitter, exoPlayer)
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Starts true so the first Playing event resumes sync. resumeSync clears it, and only a
     * playlist transition or PlaybackFinished sets it back.
     */
    private var ready = true

    init {
        exoPlayer.addListener(playbackListener)
        exoPlayer.addMetadataDecodedCallback(playbackListener)
        // Attaches the dispatcher of whatever source is active at construction, if any. With from
        // null, nothing is detached.
        swapSources(null, syncController)

        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.TimeShifted::class, ::onTimeShifted)
        eventEmitter.on(PlayerEvent.TimeShift::class, ::onTimeShift)
        eventEmitter.on(PlayerEvent.Seeked::class, ::onSeeked)
        eventEmitter.on(PlayerEvent.Seek::class, ::onSeek)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
    }

    /**
     * Both branches enable the dispatcher. A non-null target also moves it to that position,
     * converted from seconds with secondsToMicros.
     */
    private fun resumeSync(seekTarget: Double?) {
        ready = false
        if (seekTarget == null) {
            syncController?.enable()
        } else {
            syncController?.enable()
            syncController?.seekTo(seekTarget.secondsToMicros())
        }
    }

    private fun pauseSync() {
        syncController?.disable()
    }

    /**
     * Recomputed on every access, so it always follows the currently active source and is null
     * when none is active. Every use is therefore null-safe.
     */
    private val syncController: CueDispatcher<AdBreak2>?
        get() = sourceProvider.getActiveSourceOrNull()?.periodState

    override fun dispose() {
        playbackListener.dispose()
        scope.cancel()
        exoPlayer.removeMetadataDecodedCallback(playbackListener)
        exoPlayer.removeListener(playbackListener)

        eventEmitter.off(::onPlaylistTransition)
        eventEmitter.off(::onPlaying)
        eventEmitter.off(::onTimeShifted)
        eventEmitter.off(::onTimeShift)
        eventEmitter.off(::onSeeked)
        eventEmitter.off(::onSeek)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onTimeChanged)
    }

    /**
     * Installed as the dispatcher's listener in swapSources. It wraps the item's metadata and type
     * into a player-level event.
     */
    private fun emitMetadata(time: Long, data: AdBreak2) {
        eventEmitter.emit(PlayerEvent.Metadata(data.metadata, data.type))
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        swapSources(
            (event.from as InternalSource).periodState,
            (event.to as InternalSource).periodState,
        )

        // Re-arms ready so the next Playing event resumes sync on the new source's dispatcher, and
        // resets the playback listener's state.
        ready = true
        playbackListener.reset()
    }

    /**
     * The old dispatcher loses its listener and is reset before the new one gets the listener and
     * is enabled. A null on either side skips only that half.
     */
    private fun swapSources(from: CueDispatcher<AdBreak2>?, to: CueDispatcher<AdBreak2>?) {
        from?.run {
            setListener(null)
            reset()
        }

        to?.run {
            setListener(this@DashSyncController::emitMetadata)
            enable()
        }
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        // Later Playing events, such as after a pause, are ignored. Seeks and time shifts resume
        // through their own completion events instead.
        if (!ready) return
        resumeSync(event.time)
    }

    private fun onSeek(event: PlayerEvent.Seek) {
        // Dispatching stays disabled from here until onSeeked re-enables it.
        pauseSync()
    }

    private fun onTimeShift(event: PlayerEvent.TimeShift) {
        // Disabled until onTimeShifted re-enables it.
        pauseSync()
    }

    private fun onSeeked(event: PlayerEvent.Seeked) {
        // The resume position comes from the store, not from the event.
        resumeSync(store.playbackState.currentTime.value)
    }

    private fun onTimeShifted(event: PlayerEvent.TimeShifted) {
        resumeSync(store.playbackState.currentTime.value)
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        // Resets the dispatcher and re-arms ready, so a later Playing, for example a replay,
        // enables it again.
        syncController?.reset()
        ready = true
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        // The dispatcher is looked up when the event arrives. Each event launches its own
        // coroutine that advances it to the event time in microseconds.
        syncController?.run {
            scope.launch {
                advanceTo(event.time.secondsToMicros())
            }
        }
    }
}
