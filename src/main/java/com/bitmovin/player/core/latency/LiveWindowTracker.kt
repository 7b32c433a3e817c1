/*
 * Tracks the active source's live window to report the maximum time shift, the live latency and
 * the live edge position, all in seconds. Each time the active source changes, the tracked offset
 * is cleared, the previous collection job is cancelled, and a new job records the gap between
 * wall-clock time and the live edge of the first live window. If the source state has no offset
 * yet, that value is also stored there. The getters read window information from the store and
 * compare the tracked offset with the source-level one. dispose cancels the scope and stops all
 * collection.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.injection.AsyncDispatcher
import com.bitmovin.player.core.injection.TimeUnits
import com.bitmovin.player.core.injection.resolveCurrentTime
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.collectActiveSourceId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class LiveWindowTracker @Inject constructor(
    private val store: PlayerStore2,
    private val exoPlayer: ExoPlayerWrapper,
    private val timeProvider: AsyncDispatcher,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
    private val sourceProvider: SourceProvider,
) : AdRegistry {

    private val scope = scopeProvider.createMainScope()
    /**
     * Seconds between the current time and the live edge, measured at the first live window of the
     * active source. It is null until that window arrives and is reset on every source change.
     */
    private var liveOffset: Double? = null

    init {
        scope.launch {
            var job: Job? = null
            store.playbackState.collectActiveSourceId {
                liveOffset = null
                // Waits for the previous source's collector to finish before launching the next,
                // so only one job writes liveOffset at a time.
                job?.cancelAndJoin()
                job = scope.launch {
                    val sourceStore = store.getState(SourceStateStore::class, it)
                    sourceStore.collectLiveOffsets(it)
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    override val maxTimeShift: Double
        get() {
            // With time shift disabled the reported limit is always 0.
            if (!playerConfig.playbackConfig.isTimeShiftEnabled) {
                return 0.0
            }
            val liveWindowInfo = findLiveWindowInfo()

            return liveWindowInfo?.let {
                val streamAdjustment = it.suggestedLiveEdgeInWindow
                val trackedLiveOffset = liveOffset
                val sourceLiveOffset = readLiveOffset()
                // The difference shows how far the tracked offset has moved from the offset stored
                // on the source; it counts as 0 when either is missing.
                val maxTimeShift = if (trackedLiveOffset != null && sourceLiveOffset != null) {
                    trackedLiveOffset - sourceLiveOffset
                } else {
                    0.0
                }
                // For example, a suggested edge of 30,000 ms and a difference of 2.0 give -(30.0 +
                // 2.0) = -32.0 seconds.
                val currentMaxTimeShift = -(TimeUnits.millisToSeconds(streamAdjustment) + maxTimeShift)
                // The source's own minimum depth wins over the player config when it is non-null.
                // With a minimum of -40, -32 is greater, so 0 is returned; time shift is offered
                // only when the window is at least that deep.
                if (currentMaxTimeShift > (sourceProvider.getActiveSource().liveConfig.minTimeShiftBufferDepth ?: playerConfig.liveConfig.minTimeShiftBufferDepth)) {
                    0.0
                } else {
                    currentMaxTimeShift
                }
            } ?: 0.0
        }

    override val liveLatency: Double
        get() {
            val liveWindowInfo = findLiveWindowInfo() ?: return 0.0
            val liveEdge = liveWindowInfo.slidingLiveEdgeInWindow
            // Being behind the edge gives a negative value: a position of 20,000 ms against an
            // edge of 30,000 ms yields -10.0.
            val playerTimeOffset = exoPlayer.currentPosition - liveEdge
            return TimeUnits.millisToSeconds(playerTimeOffset)
        }

    /**
     * Returns the position of the live edge within the current live window in seconds, or 0 if there is no live
     * window.
     */
    override val liveEdgeDelta: Double
        get() {
            val liveWindowInfo = findLiveWindowInfo()

            return liveWindowInfo?.let {
                TimeUnits.millisToSeconds(it.slidingLiveEdgeInWindow)
            } ?: 0.0
        }

    /**
     * Uses the active source from sourceProvider, while findLiveWindowInfo uses the store's active
     * source id.
     */
    private fun readLiveOffset(): Double? {
        val sourceStateStore = findSourceState()
        return sourceStateStore.liveEdgeOffsetToRealTime.value
    }

    private fun findSourceState(): SourceStateStore {
        val sourceId = sourceProvider.getActiveSource().id

        return store.getState(SourceStateStore::class, sourceId)
    }

    /**
     * Returns null when the active source's window information is not live window information.
     */
    private fun findLiveWindowInfo() =
        store.playbackState.activeSourceId.value
            .let { store.getState(SourceStateStore::class, it).windowInformation.value }
            .let { it as? LiveWindowInformation }

    /**
     * The position of the live edge in milliseconds relative to the start of the window.
     */
    private val LiveWindowInformation.slidingLiveEdgeInWindow: Long
        get() {
            val liveOffset = readLiveOffset()
            return if (liveOffset == null) {
                // With no source-level offset, the edge stays fixed at the suggested position.
                suggestedLiveEdgeInWindow
            } else {
                // With an offset, the edge follows wall-clock time. For example, 1,000,000 ms now,
                // minus a 10 s offset, minus a window start of 960,000 ms, puts the edge at 30,000
                // ms.
                timeProvider.resolveCurrentTime(elapsedRealTimeEpochOffset) -
                    TimeUnits.secondsToMillis(liveOffset) - windowStartTime
            }
        }

    /**
     * Records the offset in seconds between the current time and the live edge of the first live window of the
     * source.
     */
    private suspend fun SourceStateStore.collectLiveOffsets(sourceId: String) {
        windowInformation.stateFlow
            .filterIsInstance<LiveWindowInformation>()
            .take(1)
            .collect { liveWindowInfo ->
                val currentTime = timeProvider.resolveCurrentTime(liveWindowInfo.elapsedRealTimeEpochOffset)
                val liveEdge = liveWindowInfo.windowStartTime + liveWindowInfo.suggestedLiveEdgeInWindow

                // For example, a current time of 1,000,000 ms and a live edge at 990,000 ms give
                // 10.0 seconds.
                liveOffset = TimeUnits.millisToSeconds(currentTime - liveEdge)

                // An offset already stored on the source is kept, so the maxTimeShift difference
                // compares the new measurement with the first one stored.
                if (readLiveOffset() == null) {
                    // The source has no live offset yet. Store this one at the source level.
                    store.dispatch(SourceAction.UpdateLiveOffsetAction(sourceId, liveOffset))
                }
            }
    }
}
