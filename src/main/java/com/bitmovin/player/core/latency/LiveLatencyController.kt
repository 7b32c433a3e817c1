/*
 * Keeps live playback at a chosen latency for whichever source is active. Each time the active
 * source id changes, it applies that source's live config and seeks to its target latency. It then
 * runs one collection per source on window information and playback state. While playing it
 * synchronizes latency on every time update, and while paused it repeats a 100 ms seek loop.
 * `seekJob` and `latencyLoopJob` are shared across these coroutines, and `playbackService` must be
 * assigned before any of this reads it.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.C
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.cast.PlaybackService
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.warnIncorrectApiUsage
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.getWindowOrNull
import com.bitmovin.player.core.injection.TimeUnits
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStateStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class LiveLatencyController @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: ConfigService,
    private val exoPlayer: ExoPlayerWrapper,
    private val liveEdgeProvider: AdRegistry,
    private val lowLatencySeekService: LatencySynchronizer,
    private val liveOffsetTranslator: LiveSeekTarget,
    private val sourceProvider: SourceProvider,
) : LatencyController {
    /**
     * Read by `duration` and `adjustLatency`, so it must be set before either runs, or Kotlin
     * throws `UninitializedPropertyAccessException`.
     */
    override lateinit var playbackService: PlaybackService

    /**
     * Every coroutine here runs in this scope or in a child of it, so `dispose` cancelling it ends
     * all collections and loops.
     */
    private val scope = scopeProvider.createMainScope("DefaultTimeService")
    private var seekJob: Job? = null
    private var latencyLoopJob: Job? = null
    private var latencyAdjustment: Double = 0.0
    private var lastSeekTime: Long = -1
    private var disposed = false

    // Target latency taken from the live config of the current source
    private var targetLatencyConfig: Double? = null
    /**
     * Overwritten by `configure` each time a new source becomes active.
     */
    override var catchupConfig: TargetSynchronizationConfig? = null
    override var fallbackConfig: TargetSynchronizationConfig? = null

    init {
        // a) listens to source changes so we know when a new source becomes active
        // b) applies the live config of that source
        // c) cancels the running source scoped collection and starts a new one
        scope.launch {
            var sourceScopedCollection: Job? = null

            // The lambda value is the active source id; an id with no matching source is ignored,
            // and the previous collection keeps running.
            store.playbackState.activeSourceId.stateFlow.filterNotNull().collect { playbackState ->
                val sourceConfig = sourceProvider.findSourceById(playbackState) ?: return@collect

                configure(sourceConfig.liveConfig)

                // Cancelling first keeps one source collection alive; the seek and latency jobs
                // launched inside it are children, so they end with it.
                sourceScopedCollection?.cancel()
                sourceScopedCollection = startSourceCollection(this, playbackState)
            }
        }
    }

    /**
     * Null when there is no active source.
     */
    private val playbackSession: SourceStateStore?
        get() = sourceProvider.getActiveSourceOrNull()?.id?.let { sourceId ->
            store.getState(SourceStateStore::class, sourceId)
        }

    override var targetLatency: Double?
        get() = playbackSession?.liveEdgeOffsetToRealTime?.value
        set(timeInSeconds) {
            // Without an active source the new value is dropped and only a warning event is
            // emitted.
            val source = sourceProvider.getActiveSourceOrNull() ?: run {
                eventEmitter.warnIncorrectApiUsage("Target latency cannot be set when there is no active playback session")
                return
            }

            store.dispatch(SourceAction.UpdateLiveOffsetAction(source.id, timeInSeconds))

            // Seeks only when `timeShift` is exactly 0.0; otherwise the value is just stored in
            // the source state.
            if (timeShift == 0.0) {
                checkTargetLatency(eventEmitter, liveOffsetTranslator.getTimeShiftOffset(), timeInSeconds)

                liveOffsetTranslator.seekToLiveOffset(timeInSeconds)
            }
        }

    override val timeShift: Double
        get() = maxOf(validTimeShift(liveEdgeProvider.liveLatency), maxTimeShift)

    override val duration: Double
        get() = when {
            // For non-live content the ExoPlayer duration is converted from ms to seconds, and
            // `C.TIME_UNSET` maps to -1.0.
            playbackService.isLive -> Double.POSITIVE_INFINITY
            else -> exoPlayer.duration.takeIf { it != C.TIME_UNSET }?.let { TimeUnits.millisToSeconds(it) } ?: -1.0
        }

    override val maxTimeShift: Double
        get() = liveEdgeProvider.maxTimeShift

    override val latency: Double?
        get() = liveOffsetTranslator.getCurrentLiveOffset()

    override val liveEdgeDelta: Double
        get() = liveEdgeProvider.liveEdgeDelta

    override fun dispose() {
        disposed = true
        scope.cancel()
        liveEdgeProvider.dispose()
    }

    /**
     * Only values at or below -3.0 pass through: -5 stays -5, while -1 or 2 become 0.
     */
    private fun validTimeShift(honestTimeShift: Double): Double {
        if (honestTimeShift <= TIME_SHIFT_MAX_UNDERRUN_THRESHOLD) {
            return honestTimeShift
        }
        return 0.0
    }

    private fun emitDvrWindowExceededIfNecessary(): Boolean {
        if (isWithinDvrWindow()) {
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
        }

        return isWithinDvrWindow()
    }

    private fun isWithinDvrWindow(): Boolean {
        // Only the first timeline window is checked; with no window the result is true.
        exoPlayer.currentTimeline.getWindowOrNull(0)?.let { timeline ->
            val windowStartTime = TimeUnits.millisToSeconds(timeline.defaultPositionMs)
            // For example, position 100 s, depth -30, window start 20 and `maxTimeShift` -60 give
            // 70 >= -40, so the result is false.
            if (TimeUnits.millisToSeconds(exoPlayer.currentPosition) + configService.liveTimeShiftDepth >= windowStartTime + maxTimeShift) {
                return false
            }
        }

        return true
    }

    private fun configure(liveConfig: SourceLiveConfig) {
        // Resets per-source state so values from the previous source do not carry over.
        latencyAdjustment = 0.0
        targetLatencyConfig = liveConfig.targetLatency
        catchupConfig = liveConfig.catchupConfig
        fallbackConfig = liveConfig.fallbackConfig

        applyTargetLatency()
    }

    private fun applyTargetLatency() {
        liveOffsetTranslator.seekToLiveOffset(targetLatencyConfig)
    }

    private fun adjustLatency() {
        // Synchronization is skipped whenever the latency, the live window end or the time-shift
        // offset is unavailable.
        val localLatency = latency ?: return
        val localLiveEdgeDelta = liveOffsetTranslator.getLiveWindowEnd() ?: return

        // Without a target latency there is nothing to synchronize to
        val targetLatency = liveOffsetTranslator.getTimeShiftOffset() ?: return

        lowLatencySeekService.synchronize(localLatency, localLiveEdgeDelta, targetLatency, catchupConfig, fallbackConfig, playbackService)
    }

    private fun startSourceCollection(parentScope: CoroutineScope, sourceId: String) = parentScope.launch {
        combine(
            store.getState(SourceStateStore::class, sourceId).windowInformation.stateFlow,
            store.playbackState.stateFlow.stateFlow,
        ) { windowInformation, playbackState ->
            if (windowInformation !== null && windowInformation.isLive && !windowInformation.areStartTimesSynthesized) {
                playbackState
            } else {
                null
            }
        }.collect { playbackState ->
            when (playbackState) {
                // A Playing emission starts the per-tick collection, and any other state,
                // including null, cancels it.
                PlaybackState.Playing -> startSeekCollection(this)
                else -> seekJob?.cancel()
            }
            when (playbackState) {
                // Only Paused starts the loop; any other state stops it.
                PlaybackState.Paused -> startLatencyLoop(this)
                else -> latencyLoopJob?.cancel()
            }
        }
    }

    private fun startSeekCollection(parentScope: CoroutineScope) {
        // Repeated Playing emissions reuse the running job rather than starting a second one.
        if (seekJob?.isActive == true) return

        // Launched in the source collection's scope, so it is cancelled when that collection is
        // replaced.
        seekJob = parentScope.launch {
            lastSeekTime = -1
            // Runs on every playback time update.
            store.playbackState.timeFlow.stateFlow.collect {
                adjustLatency()
                emitDvrWindowExceededIfNecessary()
            }
        }
    }

    private fun startLatencyLoop(parentScope: CoroutineScope) {
        // The same guard applies: repeated Paused emissions reuse the running loop.
        if (latencyLoopJob?.isActive == true) return

        latencyLoopJob = parentScope.launch {
            while (isActive) {
                // `latency` may be null here and is passed through as is.
                liveOffsetTranslator.seekToLiveOffset(latency)

                if (emitDvrWindowExceededIfNecessary()) {
                    applyTargetLatency()
                    // Cancels the loop's own job, so the following `delay` throws
                    // `CancellationException` and the loop ends.
                    cancel()
                }
                // With 100 ms ticks, the loop seeks about ten times per second.
                delay(TICK_INTERVAL_MS)
            }
        }
    }

    companion object {
        // 0.1 seconds
        private const val TICK_INTERVAL_MS = 100L
        private const val TIME_SHIFT_MAX_UNDERRUN_THRESHOLD = -3.0
    }
}
