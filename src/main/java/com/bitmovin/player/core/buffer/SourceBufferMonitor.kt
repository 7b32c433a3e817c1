/*
 * Computes this source's audio and video buffer ranges and publishes them to the source store,
 * warning once when the stream is multi-period. A sync takes a snapshot of ExoPlayer state on the
 * main dispatcher and hands it to the position translator on ExoPlayer's playback thread. It then
 * dispatches the resulting ranges back on the main dispatcher. The only mutable state is the flag
 * that keeps the multi-period warnings from repeating.
 */
package com.bitmovin.player.core.buffer

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.findWindowBySourceId
import com.bitmovin.player.core.injection.DependencyCreator
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class SourceBufferMonitor @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore2,
    private val scopeProvider: ScopeProvider,
    private val sourceBufferPositionTranslator: BufferPositionProvider,
    private val exoplayer: ExoPlayerWrapper,
    private val sourceEventEmitter: SourceEmitter,
    dependencyCreator: DependencyCreator,
) : ErrorReporter {

    /**
     * Dispatcher bound to ExoPlayer's playback looper; all translator calls in loadBufferRanges
     * run on it.
     */
    private val playbackDispatcher: CoroutineDispatcher =
        dependencyCreator.createDispatcher(exoplayer.playbackLooper)
    /**
     * Set on the first multi-period sync and never cleared here, so the two warnings fire at most
     * once per monitor.
     */
    private var jointFallbackSet = false

    /**
     * Snapshots timing data for this monitor's own source window. With no window, the start and
     * period offset are 0 and, since both period indices are null, isMultiPeriod is false; an
     * unset window start time also becomes 0.
     */
    private fun createPlayerInfo(): ExoPlayerInfo {
        val timeline = exoplayer.currentTimeline
        val window = timeline.findWindowBySourceId(sourceId)
        val windowDebugInfo = if (window != null) {
            val period = timeline.getPeriod(window.firstPeriodIndex, Timeline.Period())
            Pair(window.windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: 0L, period.positionInWindowMs)
        } else Pair(0L, 0L)

        return ExoPlayerInfo(
            isMultiPeriod = window?.firstPeriodIndex != window?.lastPeriodIndex,
            bufferedPosition = exoplayer.bufferedPosition,
            windowStartTime = windowDebugInfo.first,
            periodPositionInWindow = windowDebugInfo.second,
            isDashLiveStream = window != null && window.manifest is DashManifest && window.isLive
        )
    }

    /**
     * Video ranges are dispatched before audio ranges, as two separate store actions.
     */
    private fun publishBufferRanges(bufferRanges: BufferRanges) {
        store.dispatch(SourceAction.SetVideoBufferRanges(sourceId, bufferRanges.video))
        store.dispatch(SourceAction.SetAudioBufferRanges(sourceId, bufferRanges.audio))
    }

    /**
     * Loads the video and audio buffer ranges on the playback thread.
     */
    private suspend fun loadBufferRanges(sourceId: String, playerInfo: ExoPlayerInfo) =
        withContext(playbackDispatcher) {
            // The video range pairs the video buffer start position with the video buffered
            // position, each in seconds and shifted for DASH live streams; either may be null.
            val videoRanges = BufferRange(
                sourceBufferPositionTranslator.getForwardBufferLevel(sourceId, playerInfo),
                sourceBufferPositionTranslator.getBufferLevelStart(sourceId, playerInfo),
            )

            // Likewise for audio: the audio buffer start position paired with the audio buffered
            // position.
            val audioRanges = BufferRange(
                sourceBufferPositionTranslator.getBackwardBufferLevel(sourceId, playerInfo),
                sourceBufferPositionTranslator.getBufferLevelEnd(sourceId, playerInfo),
            )

            BufferRanges(videoRanges, audioRanges)
        }

    private fun warnBackwardBufferUnsupported() =
        sourceEventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.General,
                "Reading backward buffer levels is currently not supported for multi-period streams.",
            )
        )

    private fun warnJointBufferUnsupported() =
        sourceEventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.General,
                "Separate Audio & Video forward buffer levels currently aren't supported for multi-period streams. Falling back to joint Audio & Video buffer level.",
            )
        )

    /**
     * Computes the buffer ranges for this source and publishes them to the store.
     */
    override suspend fun syncBufferRanges() = withContext(scopeProvider.dispatchers.main) {
        // The active source id is read on the main dispatcher, before switching to the playback
        // thread; with no active source there is nothing to sync.
        val activeSourceId = store.playbackState.activeSourceId.value ?: return@withContext
        // The same snapshot is passed to all four translator calls, so they agree on window
        // offsets and multi-period status.
        val playerInfo = createPlayerInfo()
        val bufferRanges = loadBufferRanges(activeSourceId, playerInfo)

        publishBufferRanges(bufferRanges)

        // On multi-period streams, separate audio & video buffered positions are not available,
        // so the joint buffer level is used instead. The warnings are emitted only once.
        if (playerInfo.isMultiPeriod && !jointFallbackSet) {
            jointFallbackSet = true
            warnJointBufferUnsupported()
            warnBackwardBufferUnsupported()
        }
    }
}
