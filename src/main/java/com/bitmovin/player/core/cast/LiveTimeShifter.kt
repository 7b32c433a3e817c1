/*
 * Turns a time-shift offset on a live stream into an absolute seek target and sends it to the
 * player store as a seek action. It reads the active source's live window from its per-source
 * state store, measures the offset against the current live-edge time, and limits it to the
 * earliest seekable point. Sources that are not live, with no live window, are ignored.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.latency.LiveWindowInformation
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.latency.toAbsolutePosition
import com.bitmovin.player.core.latency.toPlayerTimestamp
import com.bitmovin.player.core.latency.toRelativePosition
import com.bitmovin.player.core.playback.PlaybackOrigin
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.getState
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.injection.secondsToMillis
import javax.inject.Inject

internal class LiveTimeShifter @Inject constructor(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
    private val timeService: TimeService
) : TimeShifter {

    /**
     * Can be null when nothing is playing; the state lookup in getLiveWindowInfo is then keyed by
     * null.
     */
    private fun getPlaybackSourceId() = store.playbackState.activeSourceId.value

    private fun getLiveWindowInfo(): LiveWindowInformation? {
        // The safe cast yields null for non-live window information, which makes seek a no-op.
        return store.getState<SourceStateStore>(getPlaybackSourceId()).windowInformation.value
            as? LiveWindowInformation
    }

    override fun seek(timeShiftOffset: Double, emitEvent: Boolean) {
        val liveWindowInformation = getLiveWindowInfo() ?: return
        // The target is a player timestamp in seconds, not an offset.
        val playerTimeshift = computeSeekTarget(liveWindowInformation, timeShiftOffset)

        // The current position is recorded as the seek's origin, so the seek goes from there to
        // playerTimeshift; emitEvent only picks whether the seek counts as public or internal.
        val playbackReason = PlaybackReason.CausedPlaybackReason(
            timestamp = store.playbackState.position.value,
            target = playerTimeshift,
            origin = if (emitEvent) PlaybackOrigin.Public else PlaybackOrigin.Internal
        )

        store.dispatch(PlaybackAction.SeekAction(playbackReason))
    }

    private fun computeSeekTarget(liveWindowInformation: LiveWindowInformation, timeShiftOffset: Double): Double {
        // Converted to milliseconds for the window conversions, whose millisecond results are
        // turned back into seconds.
        val now = timeService.liveEdgeDelta

        // A positive value is taken as an absolute time and made relative to now: 1000 with now at
        // absolute 1020 gives -20. Zero and negative values are already relative offsets.
        val offset = if (timeShiftOffset > 0) {
            val nowPlayerTimestamp = liveWindowInformation.toAbsolutePosition(
                now.secondsToMillis()
            ).millisToSeconds()
            timeShiftOffset - nowPlayerTimestamp
        } else {
            timeShiftOffset
        }
        // maxTimeShift is the most negative offset allowed: with a bound of -60, -30 stays -30 and
        // -90 becomes -60.
        val targetTimeshift = offset
            // Lowest possible timeshift (i.e. earliest seekable position)
            .coerceAtLeast(timeService.maxTimeShift)

        // Now's relative position plus the offset gives the target's relative position. The active
        // source's type picks how it maps to a player timestamp, and getActiveSource throws when
        // no source is active.
        return liveWindowInformation.toPlayerTimestamp(
            relativeTimestamp = liveWindowInformation.toRelativePosition(now.secondsToMillis()).millisToSeconds() +
                targetTimeshift,
            sourceType = sourceProvider.getActiveSource().config.type
        )
    }
}
