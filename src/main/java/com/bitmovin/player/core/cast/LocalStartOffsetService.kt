/*
 * Applies a one-time start position for the active source, either when playback starts or when
 * window information for a newly active source arrives. Two coroutines in the main scope share the
 * offsetApplied flag. The first waits for Play or Playing states and handles live windows by
 * target latency, a configured startOffset, or a seek by the window delta. The second restarts a
 * per-source window observer each time the active source changes and tries the configured
 * startOffset for live or VOD windows. Live seeks go through the time shifter as non-positive
 * offsets from the live edge, while VOD seeks go through the playback seeker in seconds from the
 * window start.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.latency.AdRegistry
import com.bitmovin.player.core.latency.LiveWindowInformation
import com.bitmovin.player.core.latency.PlaybackSeeker
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.latency.VodWindowInformation
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.collectActiveSourceId
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class LocalStartOffsetService @Inject constructor(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
    scopeProvider: ScopeProvider,
    private val timeShiftService: TimeShifter,
    private val seekService: PlaybackSeeker,
    private val liveEdgeProvider: AdRegistry,
    private val timeService: TimeService,
) : Disposable {
    private val scope = scopeProvider.createMainScope("LocalStartOffsetService")
    /**
     * Set only in applySourceOffset. Once set, it stops the playback-state collector and any
     * window observer that has not yet acted.
     */
    private var offsetApplied = false

    init {
        /* Applies the start offset and target latency settings of the active source
        *  once playback starts on live window information. */
        scope.launch {
            store
                .playbackState
                .stateFlow
                .stateFlow
                // Only react to successful plays (Play/Playing)
                .filter {
                    it == PlaybackState.Play || it == PlaybackState.Playing
                }
                // Skip once an offset has been applied
                .filter { !offsetApplied }
                .collect { state ->
                    val sourceId = store.playbackState.activeSourceId.value ?: return@collect

                    // If no source is active or its window information is still null, this
                    // emission is skipped and a later Play or Playing state tries again, because
                    // offsetApplied stays false.
                    val windowInformation = store
                        .getState(SourceStateStore::class, sourceId)
                        .windowInformation
                        .value ?: return@collect

                    // Only live window information is handled here.
                    if (windowInformation is LiveWindowInformation) {
                        applySourceOffset(sourceId, windowInformation)
                    }
                }
        }

        scope.launch {
            /* Applies the startOffset option once window information for the
            *  active source is available. */
            observeSourceIds()
        }
    }

    /**
     * Both collectors and every per-source observer job run in this scope, so cancelling it stops
     * all pending offset work.
     */
    override fun dispose() {
        scope.cancel()
    }

    private suspend fun observeSourceIds() {
        // Holds the observer for the previously active source so it is cancelled before the new
        // one starts; otherwise a stale source's window could still trigger a seek.
        var job: Job? = null

        store
            .playbackState
            .collectActiveSourceId { sourceId ->
                job?.cancel()
                job = scope.launch {
                    observeWindowInfo(sourceId)
                }
            }
    }

    private suspend fun observeWindowInfo(sourceId: String) {
        if (offsetApplied) {
            return
        }

        store
            .getState(SourceStateStore::class, sourceId)
            .collectFirst { windowInformation ->
                if (offsetApplied) {
                    return@collectFirst
                }

                // The Boolean result is ignored and offsetApplied is not set here, so this path
                // never blocks the playback-state path.
                tryApplyStartOffset(sourceId, windowInformation)
            }
    }

    private fun applySourceOffset(
        sourceId: String,
        windowInformation: LiveWindowInformation,
    ) {
        val source = sourceProvider.findSourceById(sourceId) ?: return

        // The flag is marked before a strategy is chosen, so the early returns below (non-idle
        // reason, no latency, zero delta) still end all further attempts.
        offsetApplied = true

        // A configured target latency takes priority over startOffset and the window delta;
        // applyStartOffsetFromOptions also declines whenever it is set.
        val configuredTargetLatency = source.liveConfig.targetLatency
        if (configuredTargetLatency != null) {
            applyTargetLatency(configuredTargetLatency)
            return
        }

        val reason = store.playbackState.reason.value
        // Only a start from the idle state positions the playhead; any other playback reason keeps
        // the current position.
        if (reason != PlaybackReason.IdleState) {
            return
        }

        val isHandledByStartOffset = tryApplyStartOffset(
            sourceId,
            windowInformation,
        )
        if (isHandledByStartOffset) {
            return
        }

        // Reached only when no startOffset option was applied, so the start position reported by
        // the window decides the seek.
        seekByWindowDelta(windowInformation)
    }

    private fun applyTargetLatency(configuredTargetLatency: Double) {
        val currentLatency = timeService.latency
        if (currentLatency != null) {
            val difference = abs(currentLatency - configuredTargetLatency)
            // Example: latency 12 s with target 9 s gives a difference of 3 < 5, so no seek; with
            // target 4 s it gives 8, so the playhead seeks to the live edge (0.0). A null latency
            // never seeks.
            if (difference < TARGET_LATENCY_TOLERANCE) {
                return
            }
            timeShiftService.seek(0.0, false)
        }
    }

    private fun seekByWindowDelta(windowInformation: LiveWindowInformation) {
        val startPositionInWindow = windowInformation.startPositionInWindow
        val liveEdgeInWindow = windowInformation.suggestedLiveEdgeInWindow

        // Example: start 30000 ms and live edge 40000 ms give a delta of -10000 ms, converted to
        // seconds for a seek behind the live edge; a positive delta is clamped to 0.0, which is
        // the live edge itself.
        val timePlayheadDeltaMs = startPositionInWindow - liveEdgeInWindow

        if (timePlayheadDeltaMs == 0L) {
            return
        }

        val timePlayheadDeltaSeconds = timePlayheadDeltaMs.millisToSeconds()

        timeShiftService.seek(
            timePlayheadDeltaSeconds.coerceAtMost(0.0),
            false,
        )
    }

    private fun tryApplyStartOffset(
        sourceId: String,
        windowInformation: WindowInformation,
    ): Boolean {
        val source = sourceProvider.findSourceById(sourceId) ?: return false
        val sourceOptions = source.config.options

        return when (windowInformation) {
            is LiveWindowInformation -> applyStartOffsetFromOptions(
                source,
                sourceOptions,
            )

            is VodWindowInformation -> applyStartOffsetForWindow(
                source,
                windowInformation,
            )
        }
    }

    private fun applyStartOffsetFromOptions(
        source: InternalSource,
        sourceOptions: SourceOptions,
    ): Boolean {
        val startOffset = sourceOptions.startOffset
        // For live windows the reference defaults to End, while applyStartOffsetForWindow defaults
        // to Start.
        val startOffsetTimelineReference = sourceOptions.startOffsetTimelineReference
            ?: TimelineReferencePoint.End

        if (source.liveConfig.targetLatency != null) {
            return false
        }

        return if (startOffset != null) {
            seekToStartOffset(startOffset, startOffsetTimelineReference)
            true
        } else {
            false
        }
    }

    private fun seekToStartOffset(
        offset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ) {
        // coerceIn below needs maxTimeShift to be at most 0.0, or it throws. Example with -60:
        // Start with offset 10 gives -50; End with offset -20 stays -20; End with offset 5 is
        // clamped to 0.0.
        val timeShiftAvailability = liveEdgeProvider.maxTimeShift
        val timeshiftTarget = when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> offset + timeShiftAvailability
            TimelineReferencePoint.End -> offset
        }.coerceIn(timeShiftAvailability, 0.0)

        timeShiftService.seek(timeshiftTarget, false)
    }

    private fun applyStartOffsetForWindow(
        source: InternalSource,
        windowInformation: WindowInformation,
    ): Boolean {
        val sourceOptions = source.config.options
        val originalOffset = sourceOptions.startOffset

        if (originalOffset != null) {
            // For VOD windows the reference defaults to Start, while live windows default to End.
            val fallback = sourceOptions.startOffsetTimelineReference
                ?: TimelineReferencePoint.Start

            val startOffsetReference = fallback
            var startOffset = originalOffset

            // Example: a duration of 120000 ms gives the seekable end in seconds; an End offset of
            // -30 then lands 30 s before that end.
            val maxSeekable = windowInformation.duration.millisToSeconds()
            when (startOffsetReference) {
                TimelineReferencePoint.End -> startOffset += maxSeekable
                // A Start offset of zero or below returns false without seeking, leaving playback
                // at its default position.
                TimelineReferencePoint.Start ->
                    if (startOffset <= 0) {
                        return false
                    }
            }

            // Keeps the target inside the window; for example, a Start offset of 200 with a 120 s
            // window seeks to 120.
            startOffset = startOffset.coerceIn(0.0, maxSeekable)
            seekService.seek(source, startOffset, false)

            return true
        }

        return false
    }

    companion object {
        /**
         * Tolerance in seconds between the configured target latency and the current
         * latency: if they differ by less than this, no time shift to the live edge is done.
         */
        private const val TARGET_LATENCY_TOLERANCE = 5.0
    }
}
